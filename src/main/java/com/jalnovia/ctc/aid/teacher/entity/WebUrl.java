/*
 * Read-only pair of page addresses, one for the diet page and one for events.
 */
package com.jalnovia.ctc.aid.teacher.entity;

/**
 * 食谱与活动网页地址
 */
public class WebUrl {

	private String dietaryUrl;
	private String eventUrl;

	public String getDietaryUrl() {
		return dietaryUrl;
	}

	public String getEventUrl() {
		return eventUrl;
	}
}
