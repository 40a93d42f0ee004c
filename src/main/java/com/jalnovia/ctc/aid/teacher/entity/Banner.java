/*
 * Read-only holder of a banner's advertId and webUrl strings, with getters only.
 */
package com.jalnovia.ctc.aid.teacher.entity;

/**
 * 首页广告：advertId是图片地址，webUrl是点击打开的网页
 */
public class Banner {

	private String advertId;
	private String webUrl;

	public String getAdvertId() {
		return advertId;
	}

	public String getWebUrl() {
		return webUrl;
	}
}
