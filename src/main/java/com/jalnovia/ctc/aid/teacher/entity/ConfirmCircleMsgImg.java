/*
 * Holds an index and an image name, both strings that start as "", with plain getters and setters.
 */
package com.jalnovia.ctc.aid.teacher.entity;

public class ConfirmCircleMsgImg {
	
	private String index = "";
	private String imageName = "";
	
	public String getImageName() {
		return imageName;
	}
	
	public String getIndex() {
		return index;
	}
	
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	
	public void setIndex(String index) {
		this.index = index;
	}
}
