/*
 * Parcelable holder for nine strings (notice id, receiver id and name, sender id and name, send
 * time, type, title and content) with getters and setters. On a new object, type starts as
 * "CREATE".
 */
package com.jalnovia.ctc.aid.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MemorandumObj implements Parcelable {

	String notiId;
	String rcvId;
	String rcvName;
	String sendId;
	String sendName;
	String timeSend;
	/**
	 * This default holds only for objects built with new and not changed through setType.
	 * createFromParcel replaces it with whatever was written, which can be null.
	 */
	String type = "CREATE";
	String title;
	String content;

	
	/**
	 * Reads title before type. That matches writeToParcel but not the order the fields are
	 * declared. Keep the same order on both sides, or title and type would swap values on every
	 * round trip.
	 */
	public static final Parcelable.Creator<MemorandumObj> CREATOR = new Parcelable.Creator<MemorandumObj>() {
		@Override
		public MemorandumObj createFromParcel(Parcel source) {
			MemorandumObj memo = new MemorandumObj();
			memo.notiId = source.readString();
			memo.rcvId = source.readString();
			memo.rcvName = source.readString();
			memo.sendId = source.readString();
			memo.sendName = source.readString();
			memo.timeSend = source.readString();
			memo.title = source.readString();
			memo.type = source.readString();
			memo.content = source.readString();
			return memo;
		}
		@Override
		public MemorandumObj[] newArray(int size) {
			return new MemorandumObj[size];
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes nine strings, nulls included, so the reader always takes exactly nine off the parcel.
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
		dest.writeString(type);
		dest.writeString(content);
	}
	public String getContent() {
		return content;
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
	public String getType() {
		return type;
	}
	public void setContent(String content) {
		this.content = content;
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
	public void setType(String type) {
		this.type = type;
	}
}
