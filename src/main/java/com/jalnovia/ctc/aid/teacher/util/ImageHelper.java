package com.jalnovia.ctc.aid.teacher.util;

import android.widget.ImageView;

/**
 * 头像显示
 */
public final class ImageHelper {

	private ImageHelper() {
	}

	/**
	 * 按头像文件名显示头像
	 */
	public static void loadHead(ImageView view, String portraitName) {
		ImageLoader.displayPortrait(view, portraitName);
	}
}
