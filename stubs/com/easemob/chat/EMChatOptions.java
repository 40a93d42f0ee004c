// Stand-in for the chat SDK's options: whether a new message is announced with a sound.
package com.easemob.chat;

public class EMChatOptions {
	private boolean noticeBySound = true;

	public void setNoticeBySound(boolean noticeBySound) {
		this.noticeBySound = noticeBySound;
	}

	public boolean getNoticedBySound() {
		return noticeBySound;
	}
}
