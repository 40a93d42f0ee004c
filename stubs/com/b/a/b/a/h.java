// Stand-in for the image loader's task order (Universal Image Loader's QueueProcessingType under an
// obfuscated name); each constant maps by name onto the real 1.9.5 enum.
package com.b.a.b.a;

public enum h {
	LIFO
}
