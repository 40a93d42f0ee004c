package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.jalnovia.ctc.aid.teacher.activity.BaiduMapActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MapTest extends AppTestBase {

	@After
	public void clearFix() {
		System.clearProperty("baidu.location");
	}

	@Test
	public void pickModeWaitsForTheFixAndReturnsIt() {
		System.setProperty("baidu.location", "30.2741,120.1551,杭州市西湖区");
		// the chat screen asks for a place with no extras
		ActivityController<BaiduMapActivity> c = Robolectric.buildActivity(BaiduMapActivity.class,
				new Intent(App.getInstance(), BaiduMapActivity.class));
		BaiduMapActivity map = c.create().start().resume().get();
		MapView shown = (MapView) map.findViewById(R.id.bmapView);
		BaiduMap baiduMap = shown.getMap();
		Dialog locating = ShadowDialog.getLatestDialog();
		assertTrue(locating.isShowing());
		assertNull(baiduMap.target);
		assertTrue(shown.resumed);

		idle();
		assertFalse(locating.isShowing());
		assertEquals(30.2741, baiduMap.target.latitude, 1e-9);
		assertEquals(17f, baiduMap.zoom, 0);
		map.findViewById(R.id.send_button).performClick();
		assertTrue(map.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
		Intent result = shadowOf(map).getResultIntent();
		assertEquals(30.2741, result.getDoubleExtra("latitude", 0), 1e-9);
		assertEquals(120.1551, result.getDoubleExtra("longitude", 0), 1e-9);
		assertEquals("杭州市西湖区", result.getStringExtra("address"));

		c.pause().destroy();
		assertFalse(shown.resumed);
		assertTrue(shown.destroyed);
	}
}
