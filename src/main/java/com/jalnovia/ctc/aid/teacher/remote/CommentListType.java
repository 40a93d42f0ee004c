/*
 * Gson type token for ArrayList<CircleMsgComment>, which preserves the element type when the
 * comment list is parsed.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import com.jalnovia.ctc.aid.teacher.entity.CircleMsgComment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 评论列表类型
 * <p>
 * @ClassName: CommentListType
 */
final class CommentListType extends TypeToken<ArrayList<CircleMsgComment>> {
	final CommentListRequest owner;
	
	CommentListType(CommentListRequest owner) {
		this.owner = owner;
	}
}
