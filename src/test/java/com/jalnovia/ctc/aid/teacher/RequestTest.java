package com.jalnovia.ctc.aid.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnovia.ctc.aid.teacher.dao.NoticeDao;
import com.jalnovia.ctc.aid.teacher.entity.CircleMessage;
import com.jalnovia.ctc.aid.teacher.entity.CircleMsgComment;
import com.jalnovia.ctc.aid.teacher.entity.Contacts;
import com.jalnovia.ctc.aid.teacher.entity.NoticeObj;
import com.jalnovia.ctc.aid.teacher.remote.CircleListRequest;
import com.jalnovia.ctc.aid.teacher.remote.CommentListRequest;
import com.jalnovia.ctc.aid.teacher.remote.CommentSendRequest;
import com.jalnovia.ctc.aid.teacher.remote.LoginRequest;
import com.jalnovia.ctc.aid.teacher.remote.NoticeAddRequest;
import com.jalnovia.ctc.aid.teacher.remote.NotificationRequest;
import com.jalnovia.ctc.aid.teacher.remote.PasswordUpdateRequest;
import com.jalnovia.ctc.aid.teacher.remote.ResultCallback;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The rules the requests rest on, through the app's request classes against the backend replacement. */
public class RequestTest extends AppTestBase {

	@Test
	public void listPagesNewestFirstAndRequestRunsAgain() {
		CircleListRequest request = new CircleListRequest();
		Object[] r = run(cb -> request.fetchCircleList("11", "0", "1", "20", cb));
		assertEquals(1, r[0]);
		List<CircleMessage> page = (List<CircleMessage>) r[1];
		assertEquals(1, page.size());
		assertEquals("502", page.get(0).getCircleId());
		r = run(cb -> request.fetchCircleList("11", "502", "10", "20", cb));
		page = (List<CircleMessage>) r[1];
		assertEquals(1, page.size());
		assertEquals("501", page.get(0).getCircleId());
		assertEquals(2, page.get(0).getCommentList().size());
	}

	@Test
	public void falAnswerFailsAndStoresNothing() {
		assertEquals(-1, run(cb -> new LoginRequest().login("teacher", "wrong", cb))[0]);
		assertEquals("", App.getAccId());
	}

	@Test
	public void unreachableServerFails() throws Exception {
		int port;
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		System.setProperty("backend.url", "http://127.0.0.1:" + port);
		assertEquals(-1, run(cb -> new LoginRequest().login("teacher", "123456", cb))[0]);
	}

	@Test
	public void cancelledRequestCallsNobodyBack() throws Exception {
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
		while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		request.cancel();
		idle();
		assertNull(r[0]);
		assertFalse(request.isRunning());
	}

	@Test
	public void changedPasswordLogsIn() {
		login("teacher", "123456");
		assertEquals(1, run(cb -> new PasswordUpdateRequest().updatePassword("654321", cb))[0]);
		// the next automatic login and the old-password check use the stored one
		assertEquals("654321", App.getPwd());
		assertEquals(1, run(cb -> new LoginRequest().login("teacher", App.getPwd(), cb))[0]);
	}

	@Test
	public void sentCommentIsListed() {
		login("parent", "123456");
		assertEquals(1, run(cb -> new CommentSendRequest().send("501", "201", "101", "谢谢分享", cb))[0]);
		// the two seeded comments are held already
		List<CircleMsgComment> more = (List<CircleMsgComment>) run(
				cb -> new CommentListRequest().fetchCommentList("501", "2", "20", cb))[1];
		assertEquals(1, more.size());
		assertEquals("谢谢分享", more.get(0).getComment());
		assertEquals("201", more.get(0).getSenderId());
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
			assertNotNull(c.getImId(), c.getKey());
		}
		// the next start has only the database
		contacts.clear();
		App.getInstance().loadContacts();
		assertTrue(contacts.keySet().containsAll(Arrays.asList("g401", "g402", "t102", "p201", "p202")));
	}

	@Test
	public void addedNoticeIsStoredWithServerId() {
		login("teacher", "123456");
		Object[] r = run(cb -> new NoticeAddRequest().addNotice("11;12", "大一班;中一班", "101", "王老师", "开会",
				"<p>周五开会</p>", cb));
		assertEquals(1, r[0]);
		String id = ((NoticeObj) r[1]).getNotiId();
		NoticeObj stored = null;
		for (NoticeObj n : new NoticeDao(App.getInstance()).loadAll()) {
			stored = id.equals(n.getNotiId()) ? n : stored;
		}
		assertEquals("开会", stored.getTitle());
		assertEquals("<p>周五开会</p>", run(cb -> new NotificationRequest().fetchNotificationDetail(id, cb))[1]);
	}
}
