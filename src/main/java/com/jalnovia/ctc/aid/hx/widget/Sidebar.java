/*
 * Draws the section labels of the bound list's SectionIndexer adapter as a vertical strip of equal
 * slots. On touch or drag, it scrolls the list to the first row of the section under the finger.
 * Sections are read fresh on every draw and touch and never cached, so nothing shows until a list
 * with an indexing adapter is bound.
 */
package com.jalnovia.ctc.aid.hx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 通讯录右侧的字母索引：竖排列表适配器（SectionIndexer）的各个分组，按住某个分组时列表跳到它的第一行。
 */
public class Sidebar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ListView listView;

	public Sidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		// 12 scaled pixels, so the labels follow the user's font size setting.
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	/**
	 * 适配器在用到时才从列表取，所以可以先绑定列表，后设适配器。
	 */
	public void setListView(ListView listView) {
		this.listView = listView;
	}

	private Object[] getSections() {
		if (listView == null || !(listView.getAdapter() instanceof SectionIndexer)) {
			// Empty when there is no list or its adapter does not index sections; onDraw and
			// onTouchEvent then do nothing.
			return new Object[0];
		}
		return ((SectionIndexer) listView.getAdapter()).getSections();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Object[] sections = getSections();
		if (sections.length == 0) {
			return;
		}
		float itemHeight = (float) getHeight() / sections.length;
		for (int i = 0; i < sections.length; i++) {
			// Adding a third of the text size lowers the baseline so each label sits roughly
			// centred in its slot.
			canvas.drawText(String.valueOf(sections[i]), getWidth() / 2f, itemHeight * i + itemHeight / 2 + paint.getTextSize() / 3, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			Object[] sections = getSections();
			if (sections.length > 0 && getHeight() > 0) {
				// With 26 sections on a 520 px strip, a touch at y=130 gives 130/520*26 = 6.5,
				// truncated to section 6. The clamp keeps drags above or below the strip on the
				// first or last section.
				int section = (int) (event.getY() / getHeight() * sections.length);
				section = Math.max(0, Math.min(sections.length - 1, section));
				// A non-empty section array means listView is bound and its adapter is a
				// SectionIndexer, so the cast holds.
				listView.setSelection(((SectionIndexer) listView.getAdapter()).getPositionForSection(section));
			}
			// Down and move are consumed even with no sections, so the gesture stays with this
			// view.
			return true;
		}
		return super.onTouchEvent(event);
	}
}
