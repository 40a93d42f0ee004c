// Stand-in for the image loader's ImageView target (Universal Image Loader's ImageViewAware under an
// obfuscated name); the app only checks for this type and never makes one.
package com.b.a.b.e;

public abstract class b_2 implements a_2 {
}
