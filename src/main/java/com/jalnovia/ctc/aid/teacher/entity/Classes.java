/*
 * Class with an id and a name, made Parcelable so it can travel between Android components;
 * CREATOR reads classId and then className, the same order writeToParcel writes them.
 */
package com.jalnovia.ctc.aid.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 班级
 */
public class Classes implements Parcelable {

	/**
	 * Protected so that subclasses can use the fields directly.
	 */
	protected String classId;
	protected String className;

	public Classes(){}

	public static final Parcelable.Creator<Classes> CREATOR = new Parcelable.Creator<Classes>() {
		@Override
		public Classes createFromParcel(Parcel source) {
			Classes classes = new Classes();
			classes.classId = source.readString();
			classes.className = source.readString();
			return classes;
		}
		@Override
		public Classes[] newArray(int size) {
			return new Classes[size];
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.classId);
		dest.writeString(this.className);
	}

	public String getClassId() {
		return classId;
	}

	public String getClassName() {
		return className;
	}
}
