/*
 * Parcelable holder for seven strings (notice id, receiver id and name, sender id and name, send
 * time and title) with getters and setters. It has the same fields as MemorandumObj without type
 * and content.
 */
package com.jalnovia.ctc.aid.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeObj implements Parcelable {

	String notiId;
	String rcvId;
	String rcvName;
	String sendId;
	String sendName;
	String timeSend;
	String title;

	
	/**
	 * Builds the object through the implicit no-argument constructor and reads the seven strings
	 * in declaration order, which is the order writeToParcel uses. A mismatch would, for example,
	 * put the sender name into timeSend without any error.
	 */
	public static final Parcelable.Creator<NoticeObj> CREATOR = new Parcelable.Creator<NoticeObj>() {
		@Override
		public NoticeObj createFromParcel(Parcel source) {
			NoticeObj notice = new NoticeObj();
			notice.notiId = source.readString();
			notice.rcvId = source.readString();
			notice.rcvName = source.readString();
			notice.sendId = source.readString();
			notice.sendName = source.readString();
			notice.timeSend = source.readString();
			notice.title = source.readString();
			return notice;
		}
		@Override
		public NoticeObj[] newArray(int size) {
			return new NoticeObj[size];
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Null fields are written as null and read back as null, so an unset title stays unset after
	 * passing through a Parcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(notiId);
		dest.writeString(rcvId);
		dest.writeString(rcvName);
		dest.writeString(sendId);
		dest.writeString(sendName);
		dest.writeString(timeSend);
		dest.writeString(title);
	}

	public String getNotiId() {
		return notiId;
	}
	public String getRcvId() {
		return rcvId;
	}
	public String getRcvName() {
		return rcvName;
	}
	public String getSendId() {
		return sendId;
	}
	public String getSendName() {
		return sendName;
	}
	public String getTimeSend() {
		return timeSend;
	}
	public String getTitle() {
		return title;
	}
	public void setNotiId(String notiId) {
		this.notiId = notiId;
	}
	public void setRcvId(String rcvId) {
		this.rcvId = rcvId;
	}
	public void setRcvName(String rcvName) {
		this.rcvName = rcvName;
	}
	public void setSendId(String sendId) {
		this.sendId = sendId;
	}
	public void setSendName(String sendName) {
		this.sendName = sendName;
	}
	public void setTimeSend(String timeSend) {
		this.timeSend = timeSend;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
