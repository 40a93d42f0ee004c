/*
 * Callback contract through which a class-circle row reports taps on comment, more comments, an
 * image or delete; every call carries that row's CircleMessage.
 */
package com.jalnovia.ctc.aid.teacher.adapter;

import android.view.View;

import com.jalnovia.ctc.aid.teacher.entity.CircleMessage;

/**
 * CircleMessageAdapter 一行上的操作：评论、更多评论、点图片、删除。
 */
public interface OnCircleMessageActionListener {

	void onCommentClick(View v, CircleMessage msg);

	void onMoreCommentsClick(CircleMessage msg);

	void onImageClick(CircleMessage msg, int curPosition);

	void onDeleteClick(CircleMessage msg);
}
