/*
 * Shows an action menu for one chat message and returns the chosen action to the caller as a
 * result code, with the message's "position" sent back unchanged. The layout depends on the
 * message type passed in "type". Each button handler builds the same result intent and finishes. A
 * touch that no view consumes closes the menu with no result set.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.jalnovia.ctc.aid.teacher.R;
import com.easemob.chat.EMMessage;

public class ContextMenu extends BaseActivity{
	
	/**
	 * Read in onCreate from the "position" extra, -1 when absent, and returned with every action.
	 */
	private int position;
	
	/**
	 * Result code 1; the handlers below follow the same pattern with codes 2 to 6 for delete,
	 * forward, open, download and cloud, so callers must match on these numbers.
	 */
	public void copy(View v){
		Intent intent = new Intent();
		intent.putExtra("position", position);
		setResult(1, intent);
		finish();
	}
	
	public void delete(View v){
		Intent intent = new Intent();
		intent.putExtra("position", position);
		setResult(2, intent);
		finish();
	}
	
	public void forward(View v){
		Intent intent = new Intent();
		intent.putExtra("position", position);
		setResult(3, intent);
		finish();
	}

	public void open(View v){
		Intent intent = new Intent();
		intent.putExtra("position", position);
		setResult(4, intent);
		finish();
	}

	public void download(View v){		
		Intent intent = new Intent();
		intent.putExtra("position", position);
		setResult(5, intent);
		finish();
	}
	
	public void toCloud(View v){
		Intent intent = new Intent();
		intent.putExtra("position", position);
		setResult(6, intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Types are compared by enum ordinal because the caller passes the type as an int.
		final int TYPE_TXT = EMMessage.Type.TXT.ordinal();
		final int TYPE_MAP = EMMessage.Type.LOCATION.ordinal();
		final int TYPE_IMAGE = EMMessage.Type.IMAGE.ordinal();
		final int TYPE_VOICE = EMMessage.Type.VOICE.ordinal();
		final int TYPE_VIDEO = EMMessage.Type.VIDEO.ordinal();
		
		// When "type" is missing (-1) or matches none of the five, no layout is set and the menu
		// shows no buttons.
		int type = getIntent().getIntExtra("type", -1);
		if (type == TYPE_TXT) {
			setContentView(R.layout.ft_context_menu);
		} else if (type == TYPE_MAP) {
			setContentView(R.layout.ft_context_menu_map);
		} else if (type == TYPE_IMAGE) {
			setContentView(R.layout.ft_context_menu_image);
		} else if (type == TYPE_VOICE) {
			setContentView(R.layout.ft_context_menu_voice);
		} else if (type == TYPE_VIDEO){
			setContentView(R.layout.ft_context_menu_video);
		}
		
		this.position = getIntent().getIntExtra("position", -1);
	}
	
	/**
	 * Closes the menu on any touch the views did not consume, leaving the default canceled result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

}
