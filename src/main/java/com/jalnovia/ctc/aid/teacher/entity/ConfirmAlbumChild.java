/*
 * Holds one child account id, which defaults to an empty string instead of null.
 */
package com.jalnovia.ctc.aid.teacher.entity;

// 成长相册 接收照片的幼儿
public class ConfirmAlbumChild {

	private String accId = "";

	public String getAccId() {
		return accId;
	}

	public void setAccId(String accId) {
		this.accId = accId;
	}
}
