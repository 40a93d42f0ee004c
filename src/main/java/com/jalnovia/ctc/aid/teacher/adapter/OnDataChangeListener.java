/*
 * Single no-argument callback fired after an adapter's data has changed.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

/**
 * 适配器数据变化后的通知。
 */
public interface OnDataChangeListener {

	void onDataChanged();
}
