// Stand-in for the side-menu library's item (not served under this name): an icon (or the avatar)
// with its texts; the item itself is the view that is clicked.
package com.special.ResideMenu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ResideMenuItem extends LinearLayout {

	private final ImageView icon;
	private final TextView title;
	private final TextView phone;

	/**
	 * @param isHeader true: 头像、昵称、电话；false: 图标、文字
	 */
	public ResideMenuItem(Context context, int iconRes, String text, boolean isHeader) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(px(16), px(12), px(16), px(12));
		icon = new ImageView(context);
		icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
		icon.setImageResource(iconRes);
		int size = px(isHeader ? 56 : 24);
		addView(icon, new LayoutParams(size, size));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setPadding(px(12), 0, 0, 0);
		title = newText(text, isHeader ? 18 : 16);
		texts.addView(title);
		phone = newText("", 14);
		if (isHeader) {
			texts.addView(phone);
		}
		addView(texts);
	}

	private int px(int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density);
	}

	private TextView newText(String text, int sp) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setTextSize(sp);
		view.setTextColor(Color.WHITE);
		return view;
	}

	public void setNickName(String name) {
		title.setText(name);
	}

	public void setPhone(String text) {
		phone.setText(text);
	}

	public ImageView getPortraitView() {
		return icon;
	}
}
