/*
 * When the side menu closes, loads the teacher info if App still has none, so each close tries
 * again until it exists.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.App;
import com.special.ResideMenu.ResideMenu;

final class MainMenuCloseListener implements ResideMenu.OnMenuListener {
	final MainActivity activity;

	MainMenuCloseListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void closeMenu() {
		if (App.getInstance().getUserInfo() == null) {
			activity.loadTeacherInfo();
		}
	}

}
