/*
 * Plain holder with getters and setters. The three strings start as empty strings, so a field that
 * was never set reads as "" rather than null.
 */
package com.jalnovia.ctc.aid.teacher.entity;

import java.util.List;

// 班级圈 确认发布班级动态
public class ConfirmCircleMsg {
	
	private String classId = "";
	private String accId = "";
	private String circleMsg = "";
	/**
	 * Unlike the strings, the image list has no default and is null until setImageList is called.
	 * The setters also accept null, which replaces the empty defaults.
	 */
	private List<ConfirmCircleMsgImg> imageList;
	
	public String getAccId() {
		return accId;
	}
	
	public String getCircleMsg() {
		return circleMsg;
	}
	
	public String getClassId() {
		return classId;
	}
	
	public List<ConfirmCircleMsgImg> getImageList() {
		return imageList;
	}
	
	public void setAccId(String accId) {
		this.accId = accId;
	}
	
	public void setCircleMsg(String circleMsg) {
		this.circleMsg = circleMsg;
	}
	
	public void setClassId(String classId) {
		this.classId = classId;
	}
	
	public void setImageList(List<ConfirmCircleMsgImg> imageList) {
		this.imageList = imageList;
	}
	
}
