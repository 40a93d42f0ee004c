/*
 * Supplies one square, center-cropped thumbnail per URL to an album row's grid; AlbumAdapter
 * replaces the urls array and refreshes this adapter on each bind.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.teacher.widget.SquareImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

final class AlbumImageAdapter extends BaseAdapter {
	final AlbumAdapter adapter;
	/**
	 * Set directly by AlbumAdapter; null counts as zero thumbnails.
	 */
	String[] urls;

	AlbumImageAdapter(AlbumAdapter albumAdapter) {
		adapter = albumAdapter;
	}

	private String getUrl(int position) {
		return urls == null ? null : urls[position];
	}

	@Override
	public int getCount() {
		return urls == null ? 0 : urls.length;
	}

	@Override
	public Object getItem(int position) {
		return getUrl(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			// The owning adapter's activity supplies the context for new image views.
			imageView = new SquareImageView(adapter.activity);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			imageView = (ImageView) convertView;
		}

		String url = getUrl(position);
		// Loads through the shared ImageLoader with the owning adapter's display options, so
		// caching and decoding settings match across rows.
		ImageLoader.getInstance().displayImage(url, imageView, adapter.displayOptions);
		return imageView;
	}
}
