/*
 * Parcelable holder for seven strings (app address, advert index, display flag, image URL, web
 * URL, start time and end time) with getters and setters. Every value, the times included, is kept
 * as a plain string with no parsing or checks.
 */
package com.jalnovia.ctc.aid.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FrontPageObj implements Parcelable {

	/**
	 * The fields are package-private and the class declares no constructor, so CREATOR relies on
	 * the implicit no-argument one.
	 */
	String appAddr;
	String advertIndex;
	String displayFlag;
	String imageUrl;
	String webUrl;
	String timeStart;
	String timeEnd;
	
	/**
	 * Reads the seven strings in the order writeToParcel writes them, which is also the order the
	 * fields are declared. When adding a field, keep all three in step.
	 */
	public static final Parcelable.Creator<FrontPageObj> CREATOR = new Parcelable.Creator<FrontPageObj>() {
		@Override
		public FrontPageObj createFromParcel(Parcel source) {
			FrontPageObj front = new FrontPageObj();
			front.appAddr = source.readString();
			front.advertIndex = source.readString();
			front.displayFlag = source.readString();
			front.imageUrl = source.readString();
			front.webUrl = source.readString();
			front.timeStart = source.readString();
			front.timeEnd = source.readString();
			return front;
		}
		@Override
		public FrontPageObj[] newArray(int size) {
			return new FrontPageObj[size];
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Null values are written as null, and createFromParcel reads them back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(appAddr);
		dest.writeString(advertIndex);
		dest.writeString(displayFlag);
		dest.writeString(imageUrl);
		dest.writeString(webUrl);
		dest.writeString(timeStart);
		dest.writeString(timeEnd);
	}

	public String getAdvertIndex() {
		return advertIndex;
	}
	public String getAppAddr() {
		return appAddr;
	}
	public String getDisplayFlag() {
		return displayFlag;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getTimeEnd() {
		return timeEnd;
	}
	public String getTimeStart() {
		return timeStart;
	}
	public String getWebUrl() {
		return webUrl;
	}
	public void setAdvertIndex(String advertIndex) {
		this.advertIndex = advertIndex;
	}
	public void setAppAddr(String appAddr) {
		this.appAddr = appAddr;
	}
	public void setDisplayFlag(String displayFlag) {
		this.displayFlag = displayFlag;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setTimeEnd(String timeEnd) {
		this.timeEnd = timeEnd;
	}
	public void setTimeStart(String timeStart) {
		this.timeStart = timeStart;
	}
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
	
}
