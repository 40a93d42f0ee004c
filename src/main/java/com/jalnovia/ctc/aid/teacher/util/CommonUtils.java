/*
 * Static helpers used across screens: a network check, chat message summaries, image loading
 * through the shared ImageLoader, and Chinese-to-pinyin conversion for contact search. Portraits
 * are loaded from the server's image endpoint by file name.
 */
package com.jalnovia.ctc.aid.teacher.util;

import android.content.Context;
import android.icu.text.Transliterator;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.ListView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/**
 * 应用的图片与杂项助手：网络检测、消息摘要、按文件名显示头像、列表滚动设置
 */
public final class CommonUtils {

	/**
	 * 服务器上图片的地址，后接文件名
	 */
	private static final String IMAGE_URL = "http://203.0.113.10:80/Kindergarten/app/getImage?name=";

	/**
	 * Created on first use inside the synchronized toPinyin and reused afterwards.
	 */
	private static Transliterator pinyin;

	private CommonUtils() {
	}

	private static ImageLoader loader() {
		return ImageLoader.getInstance();
	}

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No connectivity service, or no active network, both count as unavailable.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 按uri显示图片
	 */
	public static void displayImage(ImageView view, String uri) {
		loader().displayImage(uri, view);
	}

	/**
	 * 按头像文件名从服务器显示头像
	 */
	public static void displayPortrait(ImageView view, String portraitName) {
		// The file name is appended unencoded, and the whole address passes through
		// BaseRequest.resolveUrl.
		displayImage(view, BaseRequest.resolveUrl(IMAGE_URL + portraitName));
	}

	/**
	 * 消息的文字摘要
	 */
	public static String getMessageText(EMMessage message, Context context) {
		switch (message.getType()) {
		case TXT:
			return ((TextMessageBody) message.getBody()).getMessage();
		case IMAGE:
			return context.getString(R.string.picture);
		case VOICE:
			return context.getString(R.string.voice);
		case VIDEO:
			return context.getString(R.string.video);
		case LOCATION:
			// Location messages show only the prefix string; unlisted types give an empty string.
			return context.getString(R.string.location_prefix);
		case FILE:
			return context.getString(R.string.file);
		default:
			return "";
		}
	}

	/**
	 * 汉字转拼音(无空格)，用于联系人搜索
	 */
	public static synchronized String toPinyin(String text) {
		if (pinyin == null) {
			pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
		}
		// Han-Latin then Latin-ASCII drops the tone marks, and spaces are removed, e.g. "张三"
		// becomes "zhangsan".
		return pinyin.transliterate(text).replace(" ", "");
	}

	/**
	 * 列表滑动时暂停加载图片
	 */
	public static void configure(ListView listView) {
		// The arguments are pauseOnScroll false and pauseOnFling true: loading goes on while
		// dragging and pauses only during a fling.
		listView.setOnScrollListener(new PauseOnScrollListener(loader(), false, true));
	}
}
