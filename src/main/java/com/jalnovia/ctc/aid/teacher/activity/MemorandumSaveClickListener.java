/*
 * Saves the memo typed into the create screen. The trimmed text becomes both content and title, an
 * id is reused or generated, and the record is saved through MemorandumDao before the screen
 * closes.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.view.View;

import com.jalnovia.ctc.aid.teacher.dao.MemorandumDao;
import com.jalnovia.ctc.aid.teacher.entity.MemorandumObj;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;

import java.util.UUID;

final class MemorandumSaveClickListener implements View.OnClickListener {
	private final MemorandumObj memo;
	final MemorandumCreateActivity activity;

	MemorandumSaveClickListener(MemorandumCreateActivity memorandumCreateActivity, MemorandumObj memorandumObj) {
		this.activity = memorandumCreateActivity;
		this.memo = memorandumObj;
	}

	@Override
	public final void onClick(View view) {
		String content = activity.contentEdit.getText().toString().trim();
		// Whitespace-only text trims to empty, so this shows a toast, saves nothing and leaves the
		// screen open.
		if ("".equals(content)) {
			ToastUtil.show("请输入内容");
		} else {
			MemorandumObj newMemo = new MemorandumObj();
			newMemo.setContent(content);
			// A null memo means a new entry and gets a fresh random UUID; an edited memo keeps its
			// existing id.
			if (memo == null) {
				newMemo.setNotiId(UUID.randomUUID().toString());
			} else {
				newMemo.setNotiId(memo.getNotiId());
			}
			newMemo.setRcvId("ME");
			newMemo.setRcvName("ME");
			newMemo.setSendId("ME");
			newMemo.setSendName("ME");
			// createTime is stored as its text form, so a value of 1500 becomes "1500".
			newMemo.setTimeSend(String.valueOf(activity.createTime));
			newMemo.setTitle(content);
			newMemo.setType("CREATE");
			new MemorandumDao(activity).save(newMemo);
			activity.finish();
		}
	}
}
