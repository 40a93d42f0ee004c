/*
 * Holds a grid cell's photo and check-icon views so recycled cells skip repeated findViewById
 * lookups.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.widget.ImageView;

public final class PhotoViewHolder {
    ImageView image;
    ImageView checkView;
    final PhotoGridAdapter adapter;

    public PhotoViewHolder(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }
}
