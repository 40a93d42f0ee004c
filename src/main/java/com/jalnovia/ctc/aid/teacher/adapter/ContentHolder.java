/*
 * Plain holder for one row's avatar, its name, time, status and count texts, its reject, accept
 * and more buttons, its action bar and its divider.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ContentHolder {
	ImageView avatar;

	TextView nameText;

	TextView timeText;

	TextView statusText;

	Button rejectButton;

	Button acceptButton;

	LinearLayout actionBar;

	Button moreButton;

	TextView countText;

	View divider;
}
