/*
 * Parcelable holder for five group strings with getters and setters. writeToParcel and CREATOR
 * must agree on the field order for a Group to come back intact from a Parcel.
 */
package com.jalnovia.ctc.aid.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Group implements Parcelable {
	
	protected String groupId;
	protected String imUuId;
	protected String groupName;
	protected String groupNote;
	protected String grpGrouping;

	
	/**
	 * CREATOR uses this constructor to start from an empty Group before reading the fields in.
	 */
	public Group(){}
	
	/**
	 * The order is groupId, imUuId, groupName, groupNote, grpGrouping, matching writeToParcel. A
	 * sixth field added only to writeToParcel would be ignored on reading, and any later item in
	 * the same parcel would be read from the wrong place.
	 */
	public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {
		@Override
		public Group createFromParcel(Parcel source) {
			Group group = new Group();
			group.groupId = source.readString();
			group.imUuId = source.readString();
			group.groupName = source.readString();
			group.groupNote = source.readString();
			group.grpGrouping = source.readString();
			return group;
		}
		@Override
		public Group[] newArray(int size) {
			return new Group[size];
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.groupId);
		dest.writeString(this.imUuId);
		dest.writeString(this.groupName);
		dest.writeString(this.groupNote);
		dest.writeString(this.grpGrouping);
	}
	
	public String getGroupId() {
		return groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public String getGroupNote() {
		return groupNote;
	}
	public String getGrpGrouping() {
		return grpGrouping;
	}
	public String getImUuId() {
		return imUuId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public void setGroupNote(String groupNote) {
		this.groupNote = groupNote;
	}
	public void setGrpGrouping(String grpGrouping) {
		this.grpGrouping = grpGrouping;
	}
	public void setImUuId(String imUuId) {
		this.imUuId = imUuId;
	}
	
}
