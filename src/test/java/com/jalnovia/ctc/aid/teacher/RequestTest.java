/*
 * Two tests. The first cancels a request after its answer is queued on the main looper but before
 * the looper runs it. The second checks that login fills the contact map and saves it so
 * loadContacts can rebuild it.
 */
package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnovia.ctc.aid.teacher.entity.Contacts;
import com.jalnovia.ctc.aid.teacher.remote.CircleListRequest;
import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** The rules the requests rest on, through the app's request classes against the backend replacement. */
public class RequestTest extends AppTestBase {

	@Test
	public void cancelledRequestCallsNobodyBack() throws Exception {
		// Draining the looper first makes sure the next work to appear on it is the request's
		// answer and nothing else.
		idle();
		final Object[] r = new Object[1];
		CircleListRequest request = new CircleListRequest();
		request.fetchCircleList("11", "0", "10", "20", new ResultCallback() {
			@Override
			protected void onResult(int state, Object info) {
				r[0] = state;
			}
		});
		// the answer is already waiting on the main thread when the request is cancelled
		long end = System.currentTimeMillis() + 15000;
		// Spins while the main looper stays idle, for up to 15 seconds, and stops as soon as
		// something is queued on it.
		while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		request.cancel();
		idle();
		// The queued answer ran after the cancel without reaching onResult, so the slot is still
		// null.
		assertNull(r[0]);
		assertFalse(request.isRunning());
	}

	@Test
	public void loginFillsAndSavesContacts() {
		login("teacher", "123456");
		Map<String, Contacts> contacts = App.getInstance().getContactMap();
		assertEquals("0", contacts.get("g401").getGroupType());
		assertEquals("0", contacts.get("g402").getGroupType());
		assertEquals("李老师", contacts.get("t102").getName());
		assertEquals("201", contacts.get("p201").getId());
		for (Contacts c : contacts.values()) {
			// The contact's key is the failure message, so a missing chat id names its contact.
			assertNotNull(c.getImId(), c.getKey());
		}
		// the next start has only the database
		contacts.clear();
		App.getInstance().loadContacts();
		// p202 is checked only here: loadContacts refills the same map instance from the database.
		assertTrue(contacts.keySet().containsAll(Arrays.asList("g401", "g402", "t102", "p201", "p202")));
	}
}
