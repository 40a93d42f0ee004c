/*
 * Holds the date header and description views of one album row.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.view.View;
import android.widget.TextView;

class AlbumViewHolder {
	TextView dayView;
	TextView monthView;
	View dateLayout;
	TextView descriptionView;

	AlbumViewHolder() {
	}
}
