/*
 * After layout, works out how many columns fit in the grid and gives the adapter the resulting
 * column width as the cell height.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.GridView;

final class ImageGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final GridView gridView;
	final ImageGridFragment fragment;
	
	ImageGridLayoutListener(ImageGridFragment fragment, GridView gridView){
		this.fragment = fragment; 
		this.gridView = gridView;
	}

	@Override
	public final void onGlobalLayout() {
		// Integer division already floors. A width of 720 with column width 100 and spacing 20
		// gives 6 columns, and (720/6)-20 = 100 for the height.
		final int numColumns = (int) Math.floor(gridView.getWidth() / (fragment.columnWidth + fragment.spacing));
		if (numColumns > 0) {
			final int columnWidth = (gridView.getWidth() / numColumns) - fragment.spacing;
			fragment.adapter.setImageHeight(columnWidth);
			Log.d("ImageGridFragment", "onCreateView - numColumns set to " + numColumns);
			// The listener is removed only after a width was measured; while the width is 0,
			// numColumns is 0 and it waits for a later layout pass.
			gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}

}
