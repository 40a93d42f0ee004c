/*
 * Backs a grid of local videos from the fragment's videos list, plus one leading cell for taking a
 * picture, so position 0 is that cell and position n shows videos[n-1]. Cell height stays 0 until
 * setImageHeight receives the measured column width; that call also resizes the fetcher's
 * thumbnails and redraws. Cells are recycled through ImageGridViewHolder, and each video cell
 * shows its duration, size and a thumbnail loaded through the fragment's image fetcher.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.ctc.aid.hx.widget.RecyclingImageView;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.VideoEntity;
import com.easemob.util.DateUtils;
import com.easemob.util.TextFormater;

final class ImageGridAdapter extends BaseAdapter {
	final ImageGridFragment fragment;
	private final Context context;
	/**
	 * Height in pixels shared by all cells; recycled cells are compared with it to decide whether
	 * their params need replacing.
	 */
	private int imageHeight = 0;
	/**
	 * One params object is shared by all cell images; it is replaced, not changed, when the height
	 * changes.
	 */
	private RelativeLayout.LayoutParams layoutParams;

	public ImageGridAdapter(ImageGridFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
	}

	// 设置图片高度
	public final void setImageHeight(int height) {
		// A repeated height is ignored, which skips rebuilding the params and a full redraw.
		if (height == imageHeight) {
			return;
		}
		imageHeight = height;
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight);
		fragment.imageFetcher.setImageSize(height);
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// Videos plus the leading picture cell: 3 videos give 4 cells.
		return fragment.videos.size() + 1;
	}

	@Override
	public final Object getItem(int position) {
		return position == 0 ? null : fragment.videos.get(position - 1);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup container) {

		ImageGridViewHolder holder = null;

		if (convertView == null) {
			holder = new ImageGridViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_image_grid_bucket, container, false);
			holder.image = (RecyclingImageView) convertView.findViewById(R.id.image);
			holder.playIcon = (ImageView) convertView.findViewById(R.id.play_logo);
			holder.durationText = (TextView) convertView.findViewById(R.id.tv_duration);
			holder.sizeText = (TextView) convertView.findViewById(R.id.tv_size);
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

			holder.image.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		} else {
			holder = (ImageGridViewHolder) convertView.getTag();
		}

		// 重置
		if (holder.image.getLayoutParams().height != imageHeight) {
			// A recycled cell may still hold params from an earlier height. For example, a cell
			// built at height 0 is reset here once the height becomes 240.
			holder.image.setLayoutParams(layoutParams);
		}

		// 设置拍照的图片
		String takePicturesText = fragment.getResources().getString(R.string.Take_pictures);
		if (position == 0) {
			holder.playIcon.setVisibility(View.GONE);
			holder.durationText.setVisibility(View.GONE);
			holder.sizeText.setText(takePicturesText);
			holder.image.setImageResource(R.drawable.chat_location_prcessing);
			// The picture cell returns early, so its duration text stays hidden and no thumbnail
			// is loaded.
			return convertView;
		} else {
			holder.playIcon.setVisibility(View.VISIBLE);
		}

		final VideoEntity video = fragment.videos.get(position - 1);
		holder.durationText.setVisibility(View.VISIBLE);
		holder.durationText.setText(DateUtils.toTime(video.duration));
		holder.sizeText.setText(TextFormater.getDataSize(video.size));
		// The default image is set before loadImage, so a recycled cell does not keep the previous
		// video's thumbnail.
		holder.image.setImageResource(R.drawable.chat_location_default);
		fragment.imageFetcher.loadImage(video.filePath, holder.image);
		return convertView;
		 
	}
}
