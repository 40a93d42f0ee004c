/*
 * When the add button on a notice row is clicked, copies that notice's ids, sender and receiver
 * names, send time and title into a new MemorandumObj of type "NOTICE". It passes that memo to
 * MemorandumDao.save and then shows a toast.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.view.View;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.dao.MemorandumDao;
import com.jalnovia.ctc.aid.teacher.entity.MemorandumObj;
import com.jalnovia.ctc.aid.teacher.entity.NoticeObj;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

/**
 * 添加到备忘录监听器
 *
 */
final class AddToMemoListener implements View.OnClickListener {
	private final NoticeObj notice;

	final NoticeAdapter adapter;

	AddToMemoListener(final NoticeAdapter adapter, final NoticeObj notice) {
		this.adapter = adapter;
		this.notice = notice;
	}

	@Override
	public final void onClick(final View v) {
		// Only a view with id btn_add starts the save; any other id falls to default and nothing
		// happens.
		switch (v.getId()) {
			case R.id.btn_add:
				MemorandumObj memorandum = new MemorandumObj();
				memorandum.setContent("");
				memorandum.setNotiId(notice.getNotiId());
				memorandum.setRcvId(notice.getRcvId());
				memorandum.setRcvName(notice.getRcvName());
				memorandum.setSendId(notice.getSendId());
				memorandum.setSendName(notice.getSendName());
				memorandum.setTimeSend(notice.getTimeSend());
				memorandum.setTitle(notice.getTitle());
				// MemorandumAdapter checks this type and shows the title instead of the empty
				// content.
				memorandum.setType("NOTICE");
				new MemorandumDao(App.getInstance()).save(memorandum);
				ToastUtil.show("已添加到备忘录");
				break;

			default:
				break;
		}
	}

}
