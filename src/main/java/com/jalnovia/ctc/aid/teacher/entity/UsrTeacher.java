/*
 * Teacher profile that adds the classes taught, held in a list created empty at construction.
 */
package com.jalnovia.ctc.aid.teacher.entity;

import java.util.ArrayList;

/**
 * 教师信息：带所教班级。字段list须声明在本类（PersonalActivity按名反射读取）且不为null
 */
public class UsrTeacher extends User {

	private ArrayList<Classes> list = new ArrayList<Classes>();

	public ArrayList<Classes> getList() {
		return list;
	}
}
