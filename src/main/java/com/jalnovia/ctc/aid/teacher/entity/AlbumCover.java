/*
 * Read-only album cover record with getters only. imageList starts as an empty list, so an
 * instance built without image data returns an empty list rather than null.
 */
package com.jalnovia.ctc.aid.teacher.entity;

import java.util.ArrayList;

/**
 * 成长相册封面：一个学年学期一个，带该学期最新的一条相册
 */
public class AlbumCover {

	private String albumId;
	private String albumMsg;
	private String dateTime;
	private String schoolYear;
	private String semester;
	private String middleImage;
	private ArrayList<String> imageList = new ArrayList<String>();

	public String getAlbumId() {
		return albumId;
	}

	public String getAlbumMsg() {
		return albumMsg;
	}

	public String getDateTime() {
		return dateTime;
	}

	public String getSchoolYear() {
		return schoolYear;
	}

	public String getSemester() {
		return semester;
	}

	public String getMiddleImage() {
		return middleImage;
	}

	public ArrayList<String> getImageList() {
		return imageList;
	}
}
