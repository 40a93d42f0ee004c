/*
 * Plain holder for a message string and two lists, with no logic. The getters return the stored
 * list objects themselves, so edits made through them change this instance.
 */
package com.jalnovia.ctc.aid.teacher.entity;

import java.util.List;

public class ConfirmAlbumMsg {
	
	private String albumMsg;
	/**
	 * Stays null until setImageList is called.
	 */
	private List<ConfirmCircleMsgImg> imageList;
	private List<ConfirmAlbumChild> childIdList;
	
	public String getAlbumMsg() {
		return albumMsg;
	}
	
	public List<ConfirmAlbumChild> getChildIdList() {
		return childIdList;
	}
	
	public List<ConfirmCircleMsgImg> getImageList() {
		return imageList;
	}
	
	public void setAlbumMsg(String albumMsg) {
		this.albumMsg = albumMsg;
	}
	
	public void setChildIdList(List<ConfirmAlbumChild> childIdList) {
		this.childIdList = childIdList;
	}
	
	public void setImageList(List<ConfirmCircleMsgImg> imageList) {
		this.imageList = imageList;
	}
}
