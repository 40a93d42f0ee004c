/*
 * Keeps a recycled row's name text view and the adapter that created it.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.widget.TextView;

/**
 * 相册上传 已选择儿童 持有器
 *
 */
final class AlbumNameHolder {

	TextView nameText;

	final AlbumNameAdapter adapter;

	AlbumNameHolder(final AlbumNameAdapter adapter) {
		this.adapter = adapter;
	}
}
