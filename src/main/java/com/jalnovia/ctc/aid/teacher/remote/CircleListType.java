/*
 * Gson type token for ArrayList<CircleMessage>, so the parsed circle list keeps its element type.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import com.jalnovia.ctc.aid.teacher.entity.CircleMessage;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 成长圈列表类型
 * <p>
 * @ClassName: CircleListType
 */
final class CircleListType extends TypeToken<ArrayList<CircleMessage>> {
	final CircleListRequest owner;
	
	CircleListType(CircleListRequest owner) {
		this.owner = owner;
	}
}
