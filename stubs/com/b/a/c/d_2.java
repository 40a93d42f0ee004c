// Stand-in for the image loader's log switch (Universal Image Loader's L under an obfuscated name);
// hands on to the real 1.9.5 one.
package com.b.a.c;

import com.nostra13.universalimageloader.utils.L;

public class d_2 {

	/** 关闭日志 */
	public static void a() {
		L.writeLogs(false);
	}
}
