/*
 * Keeps one global chat helper: the most recently constructed instance becomes the one getInstance
 * returns. onInit stores the context, builds the settings model through the subclass, starts the
 * chat SDK and copies the saved sound setting into the SDK's chat options. getModel returns null
 * until onInit has run.
 */
package com.jalnovia.ctc.aid.hx;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;

/**
 * 聊天SDK助手基类：初始化SDK，保存聊天设置(model)，登出
 */
public abstract class HXSDKHelper {

	private static HXSDKHelper me = null;

	protected Context appContext = null;

	protected HXSDKModel model = null;

	private String password = null;

	public HXSDKHelper() {
		// Each construction replaces the global instance, so getInstance gives null before any
		// helper exists and the newest one after.
		me = this;
	}

	public static HXSDKHelper getInstance() {
		return me;
	}

	/**
	 * 初始化聊天SDK，并把保存的提示音设置交给聊天选项
	 */
	public synchronized void onInit(Context context) {
		appContext = context;
		// Runs after appContext is assigned, so a subclass can build its model from it.
		model = createModel();
		EMChat.getInstance().init(context);
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		// Options are read, changed and written back, so only the sound flag differs from what the
		// SDK already had.
		options.setNoticeBySound(model.getSettingMsgSound());
		EMChatManager.getInstance().setChatOptions(options);
	}

	protected abstract HXSDKModel createModel();

	public HXSDKModel getModel() {
		return model;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * 最近一次登录聊天服务器的帐号
	 */
	public String getHXId() {
		return EMChatManager.getInstance().getCurrentUser();
	}

	public void logout(EMCallBack callback) {
		EMChatManager.getInstance().logout();
		password = null;
		// onSuccess is called on the caller's thread right after the SDK logout call returns; a
		// null callback is allowed.
		if (callback != null) {
			callback.onSuccess();
		}
	}
}
