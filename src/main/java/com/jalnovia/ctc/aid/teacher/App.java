/*
 * Sets up the process-wide state when the app starts: it stores itself and its context in static
 * fields, initialises PrefsHelper, then the chat helper, then AppInitializer. It then acts as a
 * shared holder. The static accessors persist account, school, class, child, login and other
 * values in PrefsHelper under fixed keys. The instance fields cache the user, web URL, banners,
 * friends and contacts in memory for the life of the process. The account id stored here also
 * names the database file that DatabaseHelper opens. Because that helper is cached, resetDatabase
 * is what lets a later DatabaseHelper.getInstance pick up a changed account id.
 */
package com.jalnovia.ctc.aid.teacher;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.jalnovia.ctc.aid.hx.DemoHXSDKHelper;
import com.jalnovia.ctc.aid.teacher.dao.ContactsDao;
import com.jalnovia.ctc.aid.teacher.dao.DatabaseHelper;
import com.jalnovia.ctc.aid.teacher.remote.AppInitializer;
import com.jalnovia.ctc.aid.teacher.util.PrefsHelper;
import com.jalnovia.ctc.aid.teacher.entity.Banner;
import com.jalnovia.ctc.aid.teacher.entity.Contacts;
import com.jalnovia.ctc.aid.teacher.entity.Friend;
import com.jalnovia.ctc.aid.teacher.entity.User;
import com.jalnovia.ctc.aid.teacher.entity.UserEntity;
import com.jalnovia.ctc.aid.teacher.entity.WebUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class App extends Application {

	public static boolean debugEnabled = false;

	private NotificationManager notificationManager;

	/**
	 * Set only in onCreate, so getInstance returns null until the Application has been created.
	 */
	private static App me = null;

	/**
	 * Created when the class loads but only initialised in onCreate, with the application context.
	 */
	public static DemoHXSDKHelper hxHelper = new DemoHXSDKHelper();

	/**
	 * Filled by loadContacts from ContactsDao.loadAll, so its keys are each contact's imId.
	 */
	private Map<String, Contacts> contactMap = new HashMap<String, Contacts>();

	private Map<String, Contacts> contactsByName = new HashMap<String, Contacts>();

	/**
	 * 用户对象
	 */
	private UserEntity user = null;

	/**
	 * 其他用户信息
	 */
	private User userInfo = null;

	/**
	 * banner 数据
	 */
	private ArrayList<Banner> banners = new ArrayList<Banner>();

	/**
	 * Web Url链接
	 */
	private WebUrl weburl = null;

	/**
	 * Outer map is keyed by a group string and each inner map by a friend key; 3 is only the
	 * starting capacity.
	 */
	private HashMap<String, HashMap<String, Friend>> friendsByGroup = new HashMap<String, HashMap<String, Friend>>(
			3);

	public static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		// The static references are set before the init calls below so that code run from them can
		// already reach this instance through getInstance or appContext.
		me = this;
		appContext = this;
		// Every static accessor in this class goes through PrefsHelper.getInstance(), so this call
		// has to come before any of them is used.
		PrefsHelper.init(this);

		hxHelper.onInit(appContext);

		AppInitializer.init(me);
		// This is the only assignment, and showUpdateNotification depends on it.
		notificationManager = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);
	}

	/**
	 * Changing the account id does not switch databases by itself, because DatabaseHelper reads it
	 * only when it builds a new instance; call resetDatabase afterwards.
	 */
	public static void setAccId(String accId) {
		PrefsHelper.getInstance().putString("accID", accId);
	}

	public static String getAccId() {
		return PrefsHelper.getInstance().getString("accID", "");
	}

	/**
	 * The key is stored as "schooleID". Values already saved exist under that spelling, so the key
	 * must stay identical in the setter and the getter.
	 */
	public static void setSchoolId(String schoolId) {
		PrefsHelper.getInstance().putString("schooleID", schoolId);
	}

	public static String getSchoolId() {
		return PrefsHelper.getInstance().getString("schooleID", "");
	}

	public static void setClassId(String classID) {
		PrefsHelper.getInstance().putString("classID", classID);
	}

	public static String getClassId() {
		return PrefsHelper.getInstance().getString("classID", "");
	}

	public static void setChildId(String childID) {
		PrefsHelper.getInstance().putString("childID", childID);
	}

	public static String getChildId() {
		return PrefsHelper.getInstance().getString("childID", "");
	}

	public static void setLoginName(String loginName) {
		PrefsHelper.getInstance().putString("loginName", loginName);
	}

	public static String getLoginName() {
		return PrefsHelper.getInstance().getString("loginName", "");
	}

	/**
	 * 更新是否第一次进来标志
	 */
	public static void clearFirstTime() {
		PrefsHelper.getInstance().setFlag("firstTime");
	}

	public static boolean isFirstTime() {
		return PrefsHelper.getInstance().getFlag("firstTime");
	}

	public static void setPwd(String pwd) {
		PrefsHelper.getInstance().putString("pwd", pwd);
	}

	public static String getPwd() {
		return PrefsHelper.getInstance().getString("pwd", "");
	}

	public static void setLastAid(String lastAid) {
		PrefsHelper.getInstance().putString("lastAid", lastAid);
	}

	public static String getLastAid() {
		// Unlike most getters here, the default is "0" rather than the empty string; getLastCid
		// does the same.
		return PrefsHelper.getInstance().getString("lastAid", "0");
	}

	public static void setLastCid(String lastCid) {
		PrefsHelper.getInstance().putString("lastCid", lastCid);
	}

	public static String getLastCid() {
		return PrefsHelper.getInstance().getString("lastCid", "0");
	}

	public static void setPortraitName(String portraitName) {
		PrefsHelper.getInstance().putString("portraitName", portraitName);
	}

	public static String getPortraitName() {
		return PrefsHelper.getInstance().getString("portraitName", "");
	}

	public static void setUserType(String userType) {
		PrefsHelper.getInstance().putString("utype", userType);
	}

	public static String getUserType() {
		return PrefsHelper.getInstance().getString("utype", "");
	}

	/**
	 * This password goes to the chat helper and is separate from setPwd, which writes the "pwd"
	 * preference.
	 */
	public static void setPassword(String pswd) {
		hxHelper.setPassword(pswd);
	}

	public static String getHxId() {
		return hxHelper.getHXId();
	}

	/**
	 * @return the me
	 */
	public static App getInstance() {
		return me;
	}

	/**
	 * @return the weburl
	 */
	public final WebUrl getWebUrl() {
		return this.weburl;
	}

	public final void setUser(User userInfo) {
		this.userInfo = userInfo;
	}

	public final void setUserEntity(UserEntity user) {
		this.user = user;
	}

	public final void setWebUrl(WebUrl weburl) {
		this.weburl = weburl;
	}

	@SuppressWarnings("static-access")
	public final void showUpdateNotification(String newVer, String updateUrl) {

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(this.getApplicationInfo().icon)
				.setWhen(System.currentTimeMillis()).setAutoCancel(false);
		String tickerText = "小红花有新版本";
		builder.setTicker(tickerText);

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(updateUrl));
		PendingIntent pi = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pi);

		Notification notification = builder.getNotification();
		notification.setLatestEventInfo(this,
				this.getText(R.string.app_update_title), this
						.getText(R.string.app_update_ignore_tip) + " 最新版本("
						+ newVer + ")", pi);
		notificationManager.notify(3333, notification);
	}

	/**
	 * @return the friendsByGroup
	 */
	public final HashMap<String, HashMap<String, Friend>> getFriendsByGroup() {
		return this.friendsByGroup;
	}

	/**
	 * 重置数据库
	 */
	public final void resetDatabase() {
		// getInstance comes first because closeDatabase does nothing when no helper exists.
		// Closing then clears the singleton, so the next getInstance opens the file named after
		// the current account id.
		DatabaseHelper.getInstance(this);
		DatabaseHelper.closeDatabase();
	}

	/**
	 * @return the contactMap
	 */
	public final Map<String, Contacts> getContactMap() {
		return this.contactMap;
	}

	/**
	 * @return the contactsByName
	 */
	public final Map<String, Contacts> getContactsByName() {
		return this.contactsByName;
	}

	public final void loadContacts() {
		ContactsDao dao = new ContactsDao(this);
		Map<String, Contacts> contacts = dao.loadAll();
		// putAll merges rather than replaces: entries with the same imId are overwritten, and
		// entries missing from the database stay in the map.
		this.contactMap.putAll(contacts);
	}

	/**
	 * @return the user
	 */
	public final UserEntity getUserEntity() {
		return user;
	}

	/**
	 * Not named getUser(): that name is Context.getUser() on newer SDKs.
	 * @return the userInfo
	 */
	public final User getUserInfo() {
		return userInfo;
	}

	/**
	 * @return the banners
	 */
	public final ArrayList<Banner> getBanners() {
		return banners;
	}
}
