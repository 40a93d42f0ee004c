/*
 * Class-circle post that is passed between screens as a Parcelable, together with its image URLs
 * and loaded comments. writeToParcel writes a count and then flattens each comment into five
 * strings; CREATOR reads them back in exactly that order, so the two must always change together.
 * The two transient flags hold list UI state for loading older comments and are never parceled. A
 * copy read from a parcel therefore starts with requestingComments false and hasOlderComments
 * true. Both list getters create an empty list when the field is null.
 */
package com.jalnovia.ctc.aid.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级圈动态。imageList是图片地址，commentList是最早的若干条评论；
 * requestingComments和hasOlderComments只是界面状态，不参与JSON
 */
public class CircleMessage implements Parcelable {

	private String circleId;
	private String accId;
	private String dateTime;
	private String circleMsg;
	private ArrayList<String> imageList = new ArrayList<String>();
	private ArrayList<CircleMsgComment> commentList = new ArrayList<CircleMsgComment>();
	private transient boolean requestingComments;
	/**
	 * Starts true, so a post counts as having older comments until setHasOlderComments(false) is
	 * called.
	 */
	private transient boolean hasOlderComments = true;

	public CircleMessage(){}

	public static final Parcelable.Creator<CircleMessage> CREATOR = new Parcelable.Creator<CircleMessage>() {
		@Override
		public CircleMessage createFromParcel(Parcel source) {
			// 与writeToParcel的顺序一致
			CircleMessage message = new CircleMessage();
			message.circleId = source.readString();
			message.accId = source.readString();
			message.dateTime = source.readString();
			message.circleMsg = source.readString();
			source.readStringList(message.imageList);
			// This count tells how many five-string comment groups follow; reading a different
			// number would shift every later field.
			int count = source.readInt();
			for (int i = 0; i < count; i++) {
				CircleMsgComment comment = new CircleMsgComment();
				comment.setCircleId(source.readString());
				comment.setSenderId(source.readString());
				comment.setReceiverId(source.readString());
				comment.setComment(source.readString());
				comment.setDateTime(source.readString());
				message.commentList.add(comment);
			}
			return message;
		}
		@Override
		public CircleMessage[] newArray(int size) {
			return new CircleMessage[size];
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(circleId);
		dest.writeString(accId);
		dest.writeString(dateTime);
		dest.writeString(circleMsg);
		dest.writeStringList(getImageList());
		// The getter guarantees a non-null list, so a post whose commentList was set to null
		// parcels as zero comments.
		List<CircleMsgComment> comments = getCommentList();
		dest.writeInt(comments.size());
		for (CircleMsgComment comment : comments) {
			dest.writeString(comment.getCircleId());
			dest.writeString(comment.getSenderId());
			dest.writeString(comment.getReceiverId());
			dest.writeString(comment.getComment());
			dest.writeString(comment.getDateTime());
		}
	}

	public String getCircleId() {
		return circleId;
	}

	public String getAccId() {
		return accId;
	}

	public String getDateTime() {
		return dateTime;
	}

	public String getCircleMsg() {
		return circleMsg;
	}

	public ArrayList<String> getImageList() {
		if (imageList == null) {
			imageList = new ArrayList<String>();
		}
		return imageList;
	}

	public List<CircleMsgComment> getCommentList() {
		if (commentList == null) {
			commentList = new ArrayList<CircleMsgComment>();
		}
		return commentList;
	}

	/**
	 * Counts through getImageList, so a null list counts as 0.
	 */
	public int getImgCount() {
		return getImageList().size();
	}

	/**
	 * Throws IndexOutOfBoundsException when index is outside 0 to getImgCount()-1.
	 */
	public String getImgUrl(int index) {
		return getImageList().get(index);
	}

	public boolean isRequestingComments() {
		return requestingComments;
	}

	public boolean isHasOlderComments() {
		return hasOlderComments;
	}

	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}

	public void setAccId(String accId) {
		this.accId = accId;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setCircleMsg(String circleMsg) {
		this.circleMsg = circleMsg;
	}

	public void setImageList(ArrayList<String> imageList) {
		this.imageList = imageList;
	}

	public void setCommentList(ArrayList<CircleMsgComment> commentList) {
		this.commentList = commentList;
	}

	public void setRequestingComments(boolean requestingComments) {
		this.requestingComments = requestingComments;
	}

	public void setHasOlderComments(boolean hasOlderComments) {
		this.hasOlderComments = hasOlderComments;
	}
}
