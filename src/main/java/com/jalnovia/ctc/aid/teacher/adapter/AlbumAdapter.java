/*
 * Binds a list of album posts to rows that each show a date header, an optional description and a
 * nested grid of thumbnails. getView inflates a row once, keeps its views in an AlbumGridHolder
 * stored as the row's tag, and gives each row's GridView its own AlbumImageAdapter, cached on the
 * grid, whose URL array is swapped on every bind. Row clicks go through one shared
 * AlbumClickListener and thumbnail clicks through a per-bind AlbumItemClickListener. Both report
 * to the AlbumSelectListener, which may be null.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.AlbumMessage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class AlbumAdapter extends BaseAdapter {
	Activity activity;
	private int imageSize;
	/**
	 * Null until setAlbums or addAlbums runs; getCount then reports zero.
	 */
	private List<AlbumMessage> albums;
	AlbumSelectListener listener;

	/**
	 * One listener instance serves every row; it finds the album through the row's album_selected
	 * tag, set at the end of getView.
	 */
	private View.OnClickListener holderClickListener = new AlbumClickListener(this);
	/**
	 * Shared with every AlbumImageAdapter: thumbnails are cached on disk only, decoded as RGB_565
	 * (2 bytes per pixel instead of 4 for ARGB_8888), rotated per EXIF data and scaled to exactly
	 * fit the target view.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(false).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	public AlbumAdapter(Activity activity, AlbumSelectListener listener) {
		this.activity = activity;
		this.listener = listener;
		// getDimension returns a float in pixels; the cast truncates it before one is added, so
		// 100.6 px gives 101.
		imageSize = (int) activity.getResources().getDimension(R.dimen.album_cell_width) + 1;
	}

	public AlbumMessage getAlbum(int position) {
		// Returns null when no list is set; an index outside the list still throws from List.get.
		return albums != null ? albums.get(position) : null;
	}

	public void setAlbums(List<AlbumMessage> albums) {
		// Keeps the caller's list object itself, so later addAlbums calls append into that same
		// list.
		this.albums = albums;
		notifyDataSetInvalidated();
	}

	public void addAlbums(List<AlbumMessage> albums) {
		if (albums == null)
			return;

		// A list is created only on the first append; a null argument was already ignored above.
		if (this.albums == null) {
			this.albums = new ArrayList<AlbumMessage>();
		}

		this.albums.addAll(albums);
		notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		return albums != null ? albums.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getAlbum(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AlbumMessage album = getAlbum(position);
		String previousDate = null;
		// The previous row's date decides whether this row repeats the date header; row 0 has no
		// predecessor and always shows it.
		if (position > 0) {
			previousDate = getAlbum(position - 1).getDate();
		}
		GridView gridView;

		AlbumViewHolder albumViewHolder;
		View viewCell = convertView;

		// A new row builds its holder once, and recycled rows reuse the holder from the tag, so
		// every view state set below must be set on both paths.
		if (viewCell == null) {
			viewCell = LayoutInflater.from(activity).inflate(
					R.layout.item_album, null);
			albumViewHolder = new AlbumGridHolder();
			albumViewHolder.descriptionView = (TextView) viewCell
					.findViewById(R.id.album_description);
			albumViewHolder.dayView = (TextView) viewCell
					.findViewById(R.id.album_day);
			albumViewHolder.monthView = (TextView) viewCell
					.findViewById(R.id.album_month);
			albumViewHolder.dateLayout = viewCell.findViewById(R.id.date_layout);
			viewCell.setTag(albumViewHolder);
			viewCell.setOnClickListener(holderClickListener);

			// The description and the grid carry the row view as their tag, so code given only the
			// child view can reach the row.
			albumViewHolder.descriptionView.setTag(viewCell);

			gridView = ((AlbumGridHolder) albumViewHolder).gridView = (GridView) viewCell
					.findViewById(R.id.album_grid);
			gridView.setTag(viewCell);

		} else {
			albumViewHolder = (AlbumViewHolder) viewCell.getTag();
		}

		// An empty or null description hides the text view entirely so it takes no space.
		if (TextUtils.isEmpty(album.getAlbumMsg()))
			albumViewHolder.descriptionView.setVisibility(View.GONE);
		else {
			albumViewHolder.descriptionView.setVisibility(View.VISIBLE);
			albumViewHolder.descriptionView.setText(album.getAlbumMsg());
		}

		String albumDate = album.getDate();
		// Same date as the row above: the header is made INVISIBLE rather than GONE, so it still
		// takes its space in the layout.
		if(previousDate != null && albumDate.equals(previousDate)){
			albumViewHolder.dateLayout.setVisibility(View.INVISIBLE);
			albumViewHolder.monthView.setVisibility(View.INVISIBLE);
			albumViewHolder.dayView.setVisibility(View.INVISIBLE);
		}else{
			// Today is formatted as yyyy-MM-dd, so getDate must use the same format for "today"
			// to match.
			String today = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA).format(new Date());
			// A date equal to today's string shows the today label in the day slot and drops the
			// month view.
			if(today.equals(albumDate)){
				albumViewHolder.dateLayout.setVisibility(View.VISIBLE);
				albumViewHolder.dayView.setVisibility(View.VISIBLE);
				albumViewHolder.dayView.setText(R.string.today);
				albumViewHolder.monthView.setVisibility(View.GONE);
				
			}else{
				albumViewHolder.dateLayout.setVisibility(View.VISIBLE);
				albumViewHolder.monthView.setVisibility(View.VISIBLE);
				albumViewHolder.dayView.setVisibility(View.VISIBLE);
				// A date in yyyy-MM-dd form splits on hyphens into year, month and day; index 2
				// goes to the day view and index 1, with the month suffix, to the month view, so
				// the date needs at least three parts.
				if (!TextUtils.isEmpty(albumDate)) {
					String[] split = albumDate.split("-");
					albumViewHolder.dayView.setText(split[2]);
					albumViewHolder.monthView.setText(split[1] + "月");
				} else {
					albumViewHolder.dayView.setText("");
					albumViewHolder.monthView.setText("月");
				}
			}
			
		}

		// Every holder this adapter creates is an AlbumGridHolder, so the cast also holds for
		// recycled rows.
		AlbumGridHolder albumGridHolder = (AlbumGridHolder) albumViewHolder;
		gridView = albumGridHolder.gridView;
		// A fresh listener per bind captures this row's album, since the grid is recycled across
		// albums.
		gridView.setOnItemClickListener(new AlbumItemClickListener(this,
				gridView, album));

		// The thumbnail adapter is cached on the grid under the menu_refresh key, so a recycled
		// grid keeps its adapter and only its URLs change.
		AlbumImageAdapter albumImageAdapter = (AlbumImageAdapter) gridView
				.getTag(R.id.menu_refresh);
		if (albumImageAdapter == null) {
			albumImageAdapter = new AlbumImageAdapter(this);
			gridView.setTag(R.id.menu_refresh, albumImageAdapter);
			gridView.setAdapter(albumImageAdapter);
		}
		albumImageAdapter.urls = album.getSmallImgs();
		// The URL array is replaced directly, so the adapter is told its data changed before it is
		// counted.
		albumImageAdapter.notifyDataSetInvalidated();

		// Columns follow the thumbnail count: 5 or more use 3 columns, 2 to 4 use 2, and 0 or 1
		// use 1; for example 4 images lay out as a 2 by 2 grid.
		int size = albumImageAdapter.getCount();
		if (size > 4)
			gridView.setNumColumns(3);
		else if (size > 1)
			gridView.setNumColumns(2);
		else
			gridView.setNumColumns(1);

		// Read back by AlbumClickListener when the row itself is clicked.
		viewCell.setTag(R.id.album_selected, album);
		return viewCell;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}
}
