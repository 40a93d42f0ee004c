/*
 * Keeps a recycled album-child row's name text and check icon, plus the adapter that created it.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 相册分发子列表持有器
 *
 */
final class AlbumChildHolder {

	TextView nameText;

	ImageView checkIcon;

	final AlbumChildAdapter adapter;

	AlbumChildHolder(final AlbumChildAdapter adapter) {
		this.adapter = adapter;
	}
}
