/*
 * Holds one grid cell's thumbnail, play icon, duration and size views. ImageGridAdapter stores it
 * as the cell's tag, so recycled cells skip findViewById.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.hx.widget.RecyclingImageView;

final class ImageGridViewHolder {
	final ImageGridAdapter adapter;

	ImageGridViewHolder(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	RecyclingImageView image;
	ImageView playIcon;
	TextView durationText;
	TextView sizeText;
}
