/*
 * Holds three strings with getters and setters and makes them Parcelable, so an instance can be
 * written to an Android Parcel and rebuilt from it. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order.
 */
package com.jalnovia.ctc.aid.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassesForNotice implements Parcelable {
	
	protected String gradeID;
	protected String classId;
	protected String className;
	
	public ClassesForNotice(){}
	/**
	 * Reads classId, className and gradeID in the order writeToParcel writes them. Changing one
	 * side without the other shifts each value into the wrong field.
	 */
	public static final Parcelable.Creator<ClassesForNotice> CREATOR = new Parcelable.Creator<ClassesForNotice>() {
		@Override
		public ClassesForNotice createFromParcel(Parcel source) {
			ClassesForNotice classesForNotice = new ClassesForNotice();
			classesForNotice.classId = source.readString();
			classesForNotice.className = source.readString();
			classesForNotice.gradeID = source.readString();
			return classesForNotice;
		}
		@Override
		public ClassesForNotice[] newArray(int size) {
			return new ClassesForNotice[size];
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
		dest.writeString(this.gradeID);
	}
	
	public String getClassId() {
		return classId;
	}
	public String getClassName() {
		return className;
	}
	public String getGradeID() {
		return gradeID;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public void setGradeID(String gradeID) {
		this.gradeID = gradeID;
	}
}
