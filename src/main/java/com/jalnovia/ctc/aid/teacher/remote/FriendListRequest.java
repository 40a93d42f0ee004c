/*
 * Syncs contacts. fetchFriendAndGroupList sends accId with a handler that has no caller callback,
 * so the result is used only for its side effects. The response hook parses "groupList" and
 * "friendList" and turns groups, then friends, into Contacts. It saves them all through
 * ContactsDao and puts each one into App's contact map, keyed by IM id. If either list fails to
 * parse, nothing is saved.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.util.Log;

import com.jalnovia.ctc.aid.network.BaseRequest;
import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.dao.ContactsDao;
import com.jalnovia.ctc.aid.teacher.entity.Contacts;
import com.jalnovia.ctc.aid.teacher.entity.Friend;
import com.jalnovia.ctc.aid.teacher.entity.Group;
import com.jalnovia.ctc.aid.teacher.util.CommonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拉取好友列表和群组列表，存为联系人（内存中按IM id，并写入数据库）
 * <p>
 * @ClassName: FriendListRequest
 */
public class FriendListRequest extends BaseRequest {

	/**
	 * 日志标签
	 */
	private static final String TAG = FriendListRequest.class.getSimpleName();

	/**
	 * 构造方法
	 */
	public FriendListRequest() {
		init();
	}

	/**
	 * 拉取好友列表和群组列表
	 * @param accId 帐号id
	 */
	public final void fetchFriendAndGroupList(String accId) {
		// 设置参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("accId", accId);
		setParams(params);

		//设置地址
		setUrl("http://203.0.113.10:80/Kindergarten/app/getFriendList");

		//设置结果回调
		setCallback(new ResultResponseHandler(null));

		// 发送请求
		execute();
	}

	/**
	 * {@inheritDoc}
	 * @see com.jalnovia.ctc.aid.network.BaseRequest#
	 * dealWithDataAfterResponse(String)
	 */
	@Override
	protected final Object dealWithDataAfterResponse(String responseJson) {
		Log.d(TAG, "dealWithDataAfterResponse -- " + responseJson);
		ArrayList<Friend> friends = ResultResponseHandler.parseList(responseJson, "friendList",
				new TypeToken<ArrayList<Friend>>() {}.getType());
		ArrayList<Group> groups = ResultResponseHandler.parseList(responseJson, "groupList",
				new TypeToken<ArrayList<Group>>() {}.getType());
		// Both lists must parse; if one fails the other is discarded as well, so contacts are
		// saved only when both are available.
		if (friends == null || groups == null) {
			return null;
		}

		List<Contacts> contacts = new ArrayList<Contacts>();
		// 群组排在最前：groupType为"0"，key为""
		for (Group group : groups) {
			Contacts item = new Contacts();
			item.setId(group.getGroupId());
			item.setName(group.getGroupName());
			item.setImId(group.getImUuId());
			item.setGrouping(group.getGrpGrouping());
			item.setGroupType("0");
			item.setNote(group.getGroupNote());
			item.setKey("");
			contacts.add(item);
		}
		for (Friend friend : friends) {
			Contacts item = new Contacts();
			item.setId(friend.getAccId());
			item.setName(friend.getAccNickName());
			item.setImId(friend.getImUuId());
			item.setAccType(friend.getAccType());
			item.setGrouping(friend.getFriGrouping());
			item.setGroupType("1");
			// Only friends get an index letter; groups keep the empty key set above.
			item.setKey(indexKey(friend.getAccNickName()));
			item.setPortraitName(friend.getPortraitName());
			contacts.add(item);
		}

		new ContactsDao(App.getInstance()).saveAll(contacts);
		for (Contacts item : contacts) {
			// Keyed by IM id, so when two contacts share an id only the later one stays, and a
			// friend overrides a group.
			App.getInstance().getContactMap().put(item.getImId(), item);
		}
		return contacts;
	}

	/**
	 * 通讯录索引字母：名字拼音的首字母（大写），不是字母时为"#"
	 */
	private static String indexKey(String name) {
		// Trims the name and maps null to "" before converting, then uppercases the result. A
		// pinyin starting with "zhang" gives "Z"; a result that is empty or starts with anything
		// outside A to Z gives "#".
		String pinyin = CommonUtils.toPinyin(name == null ? "" : name.trim()).toUpperCase();
		char letter = pinyin.length() > 0 ? pinyin.charAt(0) : '#';
		return letter >= 'A' && letter <= 'Z' ? String.valueOf(letter) : "#";
	}
}
