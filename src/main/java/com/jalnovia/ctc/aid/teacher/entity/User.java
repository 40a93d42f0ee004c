/*
 * User profile whose field names must match the JSON keys. The fields are protected so that
 * subclasses such as UsrTeacher can extend it, and only portraitName can be changed after parsing.
 */
package com.jalnovia.ctc.aid.teacher.entity;

/**
 * 用户信息（getUserInfo），字段名即JSON键
 */
public class User {

	protected String accId;
	protected String userType;
	protected String nickName;
	protected String phone;
	protected String eMail;
	protected String portraitName;

	public String getAccId() {
		return accId;
	}

	public String getUserType() {
		return userType;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPhone() {
		return phone;
	}

	public String geteMail() {
		return eMail;
	}

	public String getPortraitName() {
		return portraitName;
	}

	public void setPortraitName(String portraitName) {
		this.portraitName = portraitName;
	}
}
