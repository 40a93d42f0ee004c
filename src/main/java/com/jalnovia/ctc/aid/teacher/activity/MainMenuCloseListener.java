package com.jalnovia.ctc.aid.teacher.activity;

import com.jalnovia.ctc.aid.teacher.App;
import com.special.ResideMenu.d_2;

final class MainMenuCloseListener implements d_2 {
	final MainActivity activity;

	MainMenuCloseListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		if (App.getInstance().getUserInfo() == null) {
			activity.loadTeacherInfo();
		}
	}

}
