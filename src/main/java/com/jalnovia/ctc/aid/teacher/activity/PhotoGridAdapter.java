/*
 * Feeds a grid of local photos for ShowPhotoActivity, with one map in data per cell. getView
 * recycles rows tagged with a PhotoViewHolder and loads each file through the shared ImageLoader.
 * It shows the check icon when the item's id is in the activity's selectedIds. Because the
 * selection lives on the activity, icons follow a change to it only after a rebind or a direct
 * update of the cell.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.teacher.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Photo grid. Each data item is a map whose "p" holds a local file path and whose "id" is the key
 * stored in selectedIds.
 */
final class PhotoGridAdapter extends BaseAdapter {

    ArrayList<HashMap<String, String>> data;
    final ShowPhotoActivity activity;
    /**
     * Caches decoded images in memory but not on disk. RGB_565 uses two bytes per pixel instead of
     * four for ARGB_8888, and the logo shows while a file loads.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnLoading(R.drawable.logo)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    PhotoGridAdapter(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    public HashMap<String, String> getItemMap(int position) {
        // A null data list yields null rather than throwing, but a non-null list still throws for
        // an out-of-range position.
        return null == data ? null : data.get(position);
    }
    
    @Override
    public int getCount() {
        return null == data ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemMap(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        // Only a fresh row inflates the layout and creates a holder; a recycled row reuses the
        // holder stored in its tag.
        if (null == convertView) {
            holder = new PhotoViewHolder(this);
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.show_photo_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.item_img);
            holder.checkView = (ImageView) convertView.findViewById(R.id.check_icon);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        HashMap<String, String> item = getItemMap(position);
        // Paths are turned into file URIs, so a map without "p" loads the literal path "null".
        ImageLoader.getInstance().displayImage("file://" + item.get("p"), holder.image, options);
        // Set on every bind so a recycled row never keeps the previous item's check state.
        holder.checkView.setVisibility((this.activity.selectedIds != null && this.activity.selectedIds.contains(item.get("id"))) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
