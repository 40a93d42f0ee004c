/*
 * Hosts ImageGridFragment as the whole content of the screen, and the fragment sets this
 * activity's result.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.os.Bundle;

/**
 * 视频选择页，放一个 ImageGridFragment，结果由它设置。
 */
public class ImageGridActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the existing fragment, so adding another
		// would stack a second grid.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ImageGridFragment()).commit();
		}
	}
}
