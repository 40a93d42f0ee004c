/*
 * Mutable class-circle comment with five string fields. CircleMessage parcels it field by field in
 * the order circleId, senderId, receiverId, comment, dateTime, so adding a field here also means
 * updating both parcel methods in CircleMessage.
 */
package com.jalnovia.ctc.aid.teacher.entity;

// 班级圈 一条评论
public class CircleMsgComment {

	private String circleId;
	private String senderId;
	private String receiverId;
	private String comment;
	private String dateTime;

	public CircleMsgComment(){}

	public String getCircleId() {
		return circleId;
	}

	public String getSenderId() {
		return senderId;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public String getComment() {
		return comment;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
}
