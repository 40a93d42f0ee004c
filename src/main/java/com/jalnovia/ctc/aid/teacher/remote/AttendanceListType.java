/*
 * Gson type token for ArrayList<AttendanceMsg>, which lets the attendance reply list be parsed
 * with its element type.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import com.jalnovia.ctc.aid.teacher.entity.AttendanceMsg;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 出勤表列表类型
 * <p>
 * @ClassName: AttendanceListType
 */
final class AttendanceListType extends TypeToken<ArrayList<AttendanceMsg>> {
	final AttendanceRequest owner;
	
	AttendanceListType(AttendanceRequest owner) {
		this.owner = owner;
	}
}
