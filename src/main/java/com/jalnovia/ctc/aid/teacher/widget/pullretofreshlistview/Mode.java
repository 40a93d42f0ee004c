/*
 * The directions a PullToRefreshListView accepts a pull from.
 */
package com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview;

/**
 * 列表可拉动的方向：下拉（从头）、上拉（从尾）、两者或都不可。
 */
public enum Mode {
	PULL_FROM_START, PULL_FROM_END, BOTH, DISABLED
}
