/*
 * Concrete chat helper; onInit sets appContext before calling createModel, so the model gets a
 * usable context.
 */
package com.jalnovia.ctc.aid.hx;

/**
 * 本应用的聊天SDK助手
 */
public class DemoHXSDKHelper extends HXSDKHelper {

	@Override
	protected HXSDKModel createModel() {
		return new HXSDKModel(appContext);
	}
}
