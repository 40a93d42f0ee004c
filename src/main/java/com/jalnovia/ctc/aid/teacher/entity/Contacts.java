/*
 * Parcelable holder for nine contact strings, with getters and setters and no other logic. The
 * fields are protected, so subclasses and code in the same package can use them directly.
 * writeToParcel and CREATOR share the parcel form, which is the nine strings in a fixed order.
 */
package com.jalnovia.ctc.aid.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Contacts implements Parcelable {

	protected String id;
	protected String name;
	protected String imId;
	protected String accType;
	protected String grouping;
	protected String groupType;
	protected String note;
	protected String key;
	protected String portraitName;
	
	public Contacts(){}
	/**
	 * Builds a new Contacts through the empty constructor, then fills each field from the parcel
	 * in the order writeToParcel wrote them: id, name, imId, accType, grouping, groupType, note,
	 * key, portraitName. A field added to one side but not the other shifts every later value by
	 * one.
	 */
	public static final Parcelable.Creator<Contacts> CREATOR = new Parcelable.Creator<Contacts>() {
		@Override
		public Contacts createFromParcel(Parcel source) {
			Contacts contacts = new Contacts();
			contacts.id = source.readString();
			contacts.name = source.readString();
			contacts.imId = source.readString();
			contacts.accType = source.readString();
			contacts.grouping = source.readString();
			contacts.groupType = source.readString();
			contacts.note = source.readString();
			contacts.key = source.readString();
			contacts.portraitName = source.readString();
			return contacts;
		}
		@Override
		public Contacts[] newArray(int size) {
			return new Contacts[size];
		}
	};
	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Null fields are written as null strings and read back as null, so an unset field stays unset
	 * after the round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeString(this.imId);
		dest.writeString(this.accType);
		dest.writeString(this.grouping);
		dest.writeString(this.groupType);
		dest.writeString(this.note);
		dest.writeString(this.key);
		dest.writeString(this.portraitName);
	}

	public String getAccType() {
		return accType;
	}

	public String getGroupType() {
		return groupType;
	}

	public String getGrouping() {
		return grouping;
	}

	public String getId() {
		return id;
	}

	public String getImId() {
		return imId;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public String getNote() {
		return note;
	}

	public String getPortraitName() {
		return portraitName;
	}

	public void setAccType(String accType) {
		this.accType = accType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public void setGrouping(String grouping) {
		this.grouping = grouping;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImId(String imId) {
		this.imId = imId;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPortraitName(String portraitName) {
		this.portraitName = portraitName;
	}
}
