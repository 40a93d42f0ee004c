/*
 * Growth album entry that crosses Android component boundaries as a Parcelable. writeToParcel and
 * CREATOR move the four strings and then the image list in the same fixed order. getDate cuts the
 * date part out of dateTime. getImageList replaces a null list with an empty one, so getSmallImgs
 * and parceling never see null.
 */
package com.jalnovia.ctc.aid.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 成长相册的一条记录。imageList是图片地址；日期和缩略图由dateTime、imageList得出
 */
public class AlbumMessage implements Parcelable {

	private String albumId;
	private String accId;
	private String albumMsg;
	private String dateTime;
	private ArrayList<String> imageList = new ArrayList<String>();

	public AlbumMessage(){}

	public static final Parcelable.Creator<AlbumMessage> CREATOR = new Parcelable.Creator<AlbumMessage>() {
		@Override
		public AlbumMessage createFromParcel(Parcel source) {
			AlbumMessage message = new AlbumMessage();
			message.albumId = source.readString();
			message.accId = source.readString();
			message.albumMsg = source.readString();
			message.dateTime = source.readString();
			// readStringList fills the empty list already created by the field initializer rather
			// than replacing it.
			source.readStringList(message.imageList);
			return message;
		}
		@Override
		public AlbumMessage[] newArray(int size) {
			return new AlbumMessage[size];
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(albumId);
		dest.writeString(accId);
		dest.writeString(albumMsg);
		dest.writeString(dateTime);
		// Uses the getter, not the field, so a list set to null through setImageList is written as
		// an empty list.
		dest.writeStringList(getImageList());
	}

	public String getAlbumId() {
		return albumId;
	}

	public String getAccId() {
		return accId;
	}

	public String getAlbumMsg() {
		return albumMsg;
	}

	public String getDateTime() {
		return dateTime;
	}

	public ArrayList<String> getImageList() {
		if (imageList == null) {
			imageList = new ArrayList<String>();
		}
		return imageList;
	}

	/**
	 * 日期部分 yyyy-MM-dd（dateTime为 yyyy-MM-dd HH:mm:ss）
	 */
	public String getDate() {
		if (dateTime == null) {
			return "";
		}
		// A 19-character "yyyy-MM-dd HH:mm:ss" value keeps only its first 10 characters, the
		// yyyy-MM-dd part; a string of 10 or fewer characters is returned whole.
		return dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
	}

	public String[] getSmallImgs() {
		return getImageList().toArray(new String[0]);
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public void setAccId(String accId) {
		this.accId = accId;
	}

	public void setAlbumMsg(String albumMsg) {
		this.albumMsg = albumMsg;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setImageList(ArrayList<String> imageList) {
		this.imageList = imageList;
	}
}
