/*
 * Handles taps in the photo grid, creating the activity's selectedIds list on first use.
 * Multi-select mode toggles the tapped id, updates that cell's check icon directly and shows the
 * count on countButton. Single-select mode replaces the list with the one id and invalidates the
 * adapter so every cell redraws. Either way the tapped position goes to pageIndex.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Toggles the tapped photo's id in the activity's selectedIds. In multi-select mode the list
 * never grows past ShowPhotoActivity.maxSelectCount.
 */
final class ShowPhotoItemClickListener implements AdapterView.OnItemClickListener {

    final ShowPhotoActivity activity;

    ShowPhotoItemClickListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIds = (activity.selectedIds == null) ? new ArrayList<String>() : activity.selectedIds;

        HashMap<String, String> item = this.activity.adapter.getItemMap(position);
        if (this.activity.multiSelect) {
            if (this.activity.selectedIds.contains(item.get("id"))) {
                this.activity.selectedIds.remove(item.get("id"));
            } else if (this.activity.selectedIds.size() < ShowPhotoActivity.maxSelectCount) {
                this.activity.selectedIds.add(item.get("id"));
            }

            PhotoViewHolder holder = (PhotoViewHolder) view.getTag();
            holder.checkView.setVisibility((this.activity.selectedIds != null && this.activity.selectedIds.contains(item.get("id"))) ? View.VISIBLE : View.GONE);
            // The button text is the title plus the count, e.g. title "Send" with 3 selected gives
            // "Send(3)".
            this.activity.countButton.setText(this.activity.title + "(" + this.activity.selectedIds.size() + ")");
        } else {
            this.activity.selectedIds.clear();
            this.activity.selectedIds.add(item.get("id"));
            // Invalidating redraws all cells, so the previously checked photo loses its icon.
            this.activity.adapter.notifyDataSetInvalidated();
        }

        this.activity.pageIndex = position;
    }
}
