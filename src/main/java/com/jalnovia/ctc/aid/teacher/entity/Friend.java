/*
 * Parcelable holder for six account-related strings with getters and setters. writeToParcel
 * flattens them into a Parcel and CREATOR rebuilds a Friend from it, so both must list the fields
 * in the same order.
 */
package com.jalnovia.ctc.aid.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Friend implements Parcelable {

	protected String accId;
	protected String imUuId;
	protected String accType;
	protected String accNickName;
	protected String friGrouping;
	protected String portraitName;
	
	/**
	 * CREATOR needs this constructor, because it starts from an empty instance and fills the
	 * fields one by one.
	 */
	public Friend(){}
	
	/**
	 * Reads accId, imUuId, accType, accNickName, friGrouping and portraitName in that order. If
	 * two reads were swapped, for example accType and accNickName, each field would silently get
	 * the other's value.
	 */
	public static final Parcelable.Creator<Friend> CREATOR = new Parcelable.Creator<Friend>() {
		@Override
		public Friend createFromParcel(Parcel source) {
			Friend friend = new Friend();
			friend.accId = source.readString();
			friend.imUuId = source.readString();
			friend.accType = source.readString();
			friend.accNickName = source.readString();
			friend.friGrouping = source.readString();
			friend.portraitName = source.readString();
			return friend;
		}
		@Override
		public Friend[] newArray(int size) {
			return new Friend[size];
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes every field, nulls included, so the reader always takes exactly six strings off the
	 * parcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.accId);
		dest.writeString(this.imUuId);
		dest.writeString(this.accType);
		dest.writeString(this.accNickName);
		dest.writeString(this.friGrouping);
		dest.writeString(this.portraitName);
	}

	public String getAccId() {
		return accId;
	}

	public String getAccNickName() {
		return accNickName;
	}

	public String getAccType() {
		return accType;
	}

	public String getFriGrouping() {
		return friGrouping;
	}

	public String getImUuId() {
		return imUuId;
	}

	public String getPortraitName() {
		return portraitName;
	}

	public void setAccId(String accId) {
		this.accId = accId;
	}

	public void setAccNickName(String accNickName) {
		this.accNickName = accNickName;
	}

	public void setAccType(String accType) {
		this.accType = accType;
	}

	public void setFriGrouping(String friGrouping) {
		this.friGrouping = friGrouping;
	}

	public void setImUuId(String imUuId) {
		this.imUuId = imUuId;
	}

	public void setPortraitName(String portraitName) {
		this.portraitName = portraitName;
	}
}
