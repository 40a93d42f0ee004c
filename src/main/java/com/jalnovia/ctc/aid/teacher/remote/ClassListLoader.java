/*
 * Fetches the school's classes. fetchClassList sends accId and schoolId, and the response hook
 * returns the "list" array parsed into ClassesForNotice objects. selectedClasses is a separate
 * static list shared by every instance for the whole process, and nothing in this class fills or
 * clears it.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.entity.ClassesForNotice;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 拉取学校的班级列表；selectedClasses是发通知时选中的班级
 * <p>
 * @ClassName: ClassListLoader
 */
public class ClassListLoader extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = ClassListLoader.class.getSimpleName();

	/**
	 * 构造方法
	 */
	public ClassListLoader() {
		init();
	}

	/**
	 * 拉取学校的班级列表；selectedClasses是发通知时选中的班级
	 */
	public final void fetchClassList(String accId, String schoolId, ResultCallback callback) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("accId", accId);
		params.put("schoolId", schoolId);
		setParams(params);

		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/getClassList");

		//设置结果回调
		setCallback(new ResultResponseHandler(callback));

		// 发送请求
		execute();
	}

	/**
	 * 选中的班级
	 */
	public static ArrayList<ClassesForNotice> selectedClasses = new ArrayList<ClassesForNotice>();

	/**
	 * {@inheritDoc}
	 * @see com.jalnovia.ctc.aid.network.BaseRequest#
	 * dealWithDataAfterResponse(String)
	 */
	@Override
	protected final Object dealWithDataAfterResponse(String responseJson) {
		Log.d(TAG, "dealWithDataAfterResponse -- " + responseJson);
		// The result of parseList is returned as is; nothing is cached here, unlike in the banner
		// request.
		return ResultResponseHandler.parseList(responseJson, "list",
				new TypeToken<ArrayList<ClassesForNotice>>() {}.getType());
	}
}
