/*
 * Teacher entry to the class feed offering two items, one opening GrowUpNoSortingActivity and the
 * other GrowUpChildListActivity. onCreate hides the header's right button, sets the title and
 * routes both items' clicks to onClick, which picks the screen by view id.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.R;
import com.analytics.agent.PageTracker;

public class FriendTribeHomeTeacherActivity extends BaseActivity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the keyboard starts hidden and does not resize the window.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ft_friend_tribe_home_teacher);
		
		findViewById(R.id.iv_right).setVisibility(View.GONE);
		
		((TextView) findViewById(R.id.tv_title)).setText(R.string.friend_tribe_title_teacher);
		
		findViewById(R.id.item_groupwithout).setOnClickListener(this);
		findViewById(R.id.item_grouplist).setOnClickListener(this);
	}
	
	public void back(View v){
		finish();
	}


	@Override
	public void onClick(View v) {
		Intent intent = null;
		// A click from any other view opens nothing.
		switch(v.getId()){
		case R.id.item_groupwithout:
			
			intent = new Intent(this, GrowUpNoSortingActivity.class);
			startActivity(intent);
			
			break;
		case R.id.item_grouplist:
			
			intent = new Intent(this, GrowUpChildListActivity.class);
			startActivity(intent);
			
			break;
		}

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onResume(this);
	}
}
