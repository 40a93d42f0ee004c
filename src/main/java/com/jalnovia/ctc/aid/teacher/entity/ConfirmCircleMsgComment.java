/*
 * Plain holder for four strings (circle id, sender id, receiver id and comment text) with getters
 * and setters. No constructor is declared, so every field starts as null, and no setter checks its
 * argument.
 */
package com.jalnovia.ctc.aid.teacher.entity;

// 班级圈 评论
public class ConfirmCircleMsgComment {
	
	private String circleId;
	private String senderId;
	private String receiverId;
	private String comment;
	
	public String getCircleId() {
		return circleId;
	}
	
	public String getComment() {
		return comment;
	}
	
	public String getReceiverId() {
		return receiverId;
	}
	
	public String getSenderId() {
		return senderId;
	}
	
	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}
	
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}
	
	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}
}
