/*
 * Shows a grid of videos on the device, with an extra first cell that opens RecorderVideoActivity.
 * The device videos are read once in onCreate from MediaStore, newest first, into videos. Picking
 * a listed video, or a finished recording, ends in returnVideo. returnVideo sets the host
 * activity's result and finishes it.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jalnovia.ctc.aid.hx.video.util.ImageFetcher;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.entity.VideoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频选择网格：第一格录一段新视频，其余格是手机里的视频。选中后宿主以 RESULT_OK 返回，
 * extra "path" 是文件路径，"dur" 是时长（毫秒）。
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * The only request code whose result onActivityResult acts on.
	 */
	private static final int REQUEST_RECORD = 100;
	/**
	 * The column order is relied on. Cursor indexes 0, 1 and 2 are read as path, duration and
	 * size, both here and in onActivityResult.
	 */
	private static final String[] COLUMNS = { MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION,
			MediaStore.Video.Media.SIZE };

	ImageFetcher imageFetcher;
	List<VideoEntity> videos = new ArrayList<VideoEntity>();
	int columnWidth;
	int spacing;
	ImageGridAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		columnWidth = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
		spacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
		imageFetcher = new ImageFetcher(columnWidth);
		// Ordering by DATE_ADDED descending puts the newest video at grid position 1.
		Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, COLUMNS,
				null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
		// A null cursor leaves videos empty, so the grid shows only the record cell.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				VideoEntity video = new VideoEntity();
				video.filePath = cursor.getString(0);
				video.duration = cursor.getInt(1);
				video.size = cursor.getLong(2);
				videos.add(video);
			}
			cursor.close();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GridView gridView = (GridView) inflater.inflate(R.layout.image_grid_fragment, container, false);
		adapter = new ImageGridAdapter(this, getActivity());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnScrollListener(new ImageGridScrollListener(this));
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageGridLayoutListener(this, gridView));
		return gridView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the record cell, so the list index is position minus one. For example,
		// tapping position 3 returns videos.get(2).
		if (position == 0) {
			startActivityForResult(new Intent(getActivity(), RecorderVideoActivity.class), REQUEST_RECORD);
		} else {
			VideoEntity video = videos.get(position - 1);
			returnVideo(video.filePath, video.duration);
		}
	}

	/**
	 * 录好的视频由媒体库地址查出路径和时长后返回。
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled recording, another request code or a missing intent leaves the picker open.
		if (requestCode != REQUEST_RECORD || resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		Uri uri = data.getParcelableExtra("uri");
		// A missing "uri" extra skips the query, so nothing is returned.
		Cursor cursor = uri == null ? null : getActivity().getContentResolver().query(uri, COLUMNS, null, null, null);
		if (cursor != null) {
			// If the uri matches no row, nothing is returned and the picker stays open.
			if (cursor.moveToFirst()) {
				returnVideo(cursor.getString(0), cursor.getInt(1));
			}
			cursor.close();
		}
	}

	private void returnVideo(String path, int duration) {
		// Sets the host's result and finishes the host, which also ends this fragment.
		getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("path", path).putExtra("dur", duration));
		getActivity().finish();
	}
}
