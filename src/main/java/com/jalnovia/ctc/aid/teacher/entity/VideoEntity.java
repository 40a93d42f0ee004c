/*
 * Plain public-field holder for a local video's path, duration and size.
 */
package com.jalnovia.ctc.aid.teacher.entity;

/**
 * 本地视频文件
 */
public class VideoEntity {

	public String filePath;
	public int duration;
	public long size;
}
