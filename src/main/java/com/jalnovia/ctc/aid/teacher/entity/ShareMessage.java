/*
 * Pending class-circle post, parceled as three strings in a fixed order; getImgs splits the
 * pipe-joined imgpath into a list on each call.
 */
package com.jalnovia.ctc.aid.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 待发布的班级圈内容：imgpath是以"|"分隔的本地图片路径，没有图片时为null
 */
public class ShareMessage implements Parcelable {

	private String content;
	private String uid;
	private String imgpath;

	public ShareMessage(){}

	public static final Parcelable.Creator<ShareMessage> CREATOR = new Parcelable.Creator<ShareMessage>() {
		@Override
		public ShareMessage createFromParcel(Parcel source) {
			ShareMessage message = new ShareMessage();
			message.content = source.readString();
			message.uid = source.readString();
			message.imgpath = source.readString();
			return message;
		}
		@Override
		public ShareMessage[] newArray(int size) {
			return new ShareMessage[size];
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(content);
		dest.writeString(uid);
		dest.writeString(imgpath);
	}

	public String getContent() {
		return content;
	}

	/**
	 * 图片路径列表，没有图片时为空列表
	 */
	public ArrayList<String> getImgs() {
		// A new list is built on every call, so changing it never affects imgpath.
		ArrayList<String> imgs = new ArrayList<String>();
		if (imgpath != null) {
			// split takes a regex, so the pipe must be escaped. Empty pieces are dropped:
			// "a.jpg||b.jpg|" yields [a.jpg, b.jpg], and "" yields an empty list.
			for (String path : imgpath.split("\\|")) {
				if (path.length() > 0) {
					imgs.add(path);
				}
			}
		}
		return imgs;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}
}
