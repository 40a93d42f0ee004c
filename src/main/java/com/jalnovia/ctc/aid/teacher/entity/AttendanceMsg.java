/*
 * Read-only row of attendance data: a class id, a child's name and a message, with getters only.
 */
package com.jalnovia.ctc.aid.teacher.entity;

/**
 * 出勤表的一行：班级、幼儿姓名、请假说明
 */
public class AttendanceMsg {

	private String classId;
	private String childName;
	private String msg;

	public String getClassId() {
		return classId;
	}

	public String getChildName() {
		return childName;
	}

	public String getMsg() {
		return msg;
	}
}
