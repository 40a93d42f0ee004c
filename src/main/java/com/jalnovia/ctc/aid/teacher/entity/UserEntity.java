/*
 * Login reply whose field names must match the JSON keys. Every value is read-only except
 * portraitName, which has a setter so a changed portrait can be stored on the same object. Nothing
 * here checks that a field is present, so any getter may return null.
 */
package com.jalnovia.ctc.aid.teacher.entity;

/**
 * 登录应答（staffLogin），字段名即JSON键
 */
public class UserEntity {

	private String rec;
	private String accId;
	private String userType;
	private String schoolId;
	private String classId;
	private String childId;
	private String portraitName;
	private String imUuId;

	public String getRec() {
		return rec;
	}

	public String getAccId() {
		return accId;
	}

	public String getUserType() {
		return userType;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public String getClassId() {
		return classId;
	}

	public String getChildId() {
		return childId;
	}

	public String getPortraitName() {
		return portraitName;
	}

	public void setPortraitName(String portraitName) {
		this.portraitName = portraitName;
	}

	public String getImUuId() {
		return imUuId;
	}
}
