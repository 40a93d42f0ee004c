/*
 * Plain holder for four strings and a list of ConfirmDate entries, with getters and setters that
 * do no checks. Every field starts as null.
 */
package com.jalnovia.ctc.aid.teacher.entity;

import java.util.ArrayList;

public class ConfirmAttendance {
	
	private String schoolId;
	private String classId;
	private String accId;
	private String msg;
	/**
	 * Declared as ArrayList rather than List, so callers must pass that concrete type. The getter
	 * returns this same list, not a copy.
	 */
	private ArrayList<ConfirmDate> dateList;
	
	public String getAccId() {
		return accId;
	}
	
	public String getClassId() {
		return classId;
	}
	
	public ArrayList<ConfirmDate> getDateList() {
		return dateList;
	}
	
	public String getMsg() {
		return msg;
	}
	
	public String getSchoolId() {
		return schoolId;
	}
	
	public void setAccId(String accId) {
		this.accId = accId;
	}
	
	public void setClassId(String classId) {
		this.classId = classId;
	}
	
	public void setDateList(ArrayList<ConfirmDate> dateList) {
		this.dateList = dateList;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}
}
