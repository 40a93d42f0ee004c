/*
 * Builds the teacher home screen: a side menu holding the user header and three items, a three-tab
 * host whose pages this activity creates on demand as its TabContentFactory, and a banner pager
 * with dot indicators built from pageViews. onCreate sets all of this up only when
 * App.debugEnabled is true. Otherwise it starts LoginActivity and finishes. The set-up branch
 * registers three chat broadcast receivers and a connection listener, then starts the
 * teacher-info, web-URL and banner requests; onDestroy cancels the requests and unregisters the
 * receivers and listener. The current tab refreshes on every resume and tab change through
 * refreshCurrentTab, which relies on the tab fields that createTabContent sets.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabContentFactory;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.adapter.PagesAdapter;
import com.jalnovia.ctc.aid.teacher.remote.BannerRequest;
import com.jalnovia.ctc.aid.teacher.remote.LoginRequest;
import com.jalnovia.ctc.aid.teacher.remote.UserInfoRequest;
import com.jalnovia.ctc.aid.teacher.remote.WebUrlRequest;
import com.jalnovia.ctc.aid.teacher.page.ContactsTabView;
import com.jalnovia.ctc.aid.teacher.page.HomeFeedView;
import com.jalnovia.ctc.aid.teacher.page.MainMenuView;
import com.jalnovia.ctc.aid.teacher.util.ScreenDensity;
import com.jalnovia.ctc.aid.teacher.util.FilePathConfig;
import com.jalnovia.ctc.aid.teacher.util.CommonUtils;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;
import com.analytics.agent.PageTracker;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页
 *
 */
public class MainActivity extends BaseActivity implements
		OnClickListener, OnTabChangeListener, TabContentFactory{

	/**
	 * These tags serve both as TabSpec ids and as keys into tabIndicatorIcons, and
	 * createTabContent and onTabChanged compare against them, so a renamed tag must change in
	 * every place.
	 */
	private static final String TAB_CAMPUS = "TAB_CAMPUS";
	static final String TAB_CHATS = "TAB_CHATS";
	private static final String TAB_SHARES = "TAB_SHARES";

	private ResideMenu resideMenu;

	// tab相关
	TabHost tabHost;
	/**
	 * Filled in onCreate with the icon child of each tab's indicator layout, keyed by tab tag;
	 * onTabChanged hides the chats entry once that tab is opened.
	 */
	HashMap<String, ImageView> tabIndicatorIcons; // 未读消息标记图标
	MainMenuView campusTab; // 校园菜单tab
	ContactsTabView chatsTab; // 联系人tab
	private HomeFeedView sharesTab; // 公告主页面
 
	// 图片轮播
	ImageView[] dotIndicators;
	/**
	 * Pages for the banner ViewPager; onCreate seeds it with one placeholder image, and
	 * initViewPager sizes the dot array from it, so it must be filled before initViewPager runs.
	 */
	ArrayList<View> pageViews;

	// 菜单项
	ResideMenuItem userHeaderItem; // 用户头像项
	private ResideMenuItem feedbackItem; // 意见反馈项
	private ResideMenuItem settingsItem; // 设置项
	private ResideMenuItem aboutItem; // 关于我们项

	// 逻辑
	private UserInfoRequest teacherInfoLoader = null;
	private BannerRequest bannerLoader = null;
	private WebUrlRequest webUrlLoader = null;
	private LoginRequest unusedLoader = null;

	/**
	 * The listener and receivers are built with the activity itself and kept in fields, so
	 * onDestroy can remove the very same instances that onCreate registered.
	 */
	private ResideMenu.OnMenuListener resideMenuListener = new MainMenuCloseListener(this);
	private BroadcastReceiver newMessageReceiver = new MainMessageReceiver(this);
	private BroadcastReceiver ackMessageReceiver = new MainAckReceiver(this);
	private BroadcastReceiver cmdMessageReceiver = new MainCmdReceiver(this);
	private MainConnectionListener connectionListener = new MainConnectionListener(this);

	/**
	 * The indicator is inflated with no parent, which is what the lint suppression covers; only
	 * text and background are set here, and onCreate looks up the icon child afterwards.
	 */
	@SuppressLint("InflateParams")
	private View createTabIndicator(int tabStringId, int bkImageId) {

		View indicator = getLayoutInflater().inflate(
				R.layout.main_tab_indicator, null);

		TextView indicatorText = (TextView) indicator
				.findViewById(R.id.tab_indicator_text);
		indicatorText.setText(getResources().getString(tabStringId));
		indicatorText.setBackgroundResource(bkImageId);

		return indicator;
	}

	/**
	 * Indices follow the addTab order in onCreate: 0 campus (nothing to refresh), 1 chats, 2
	 * shares.
	 */
	private void refreshCurrentTab() {
		switch (tabHost.getCurrentTab()) {
		case 0:
			break;

		case 1:
			chatsTab.refreshConversations();
			break;

		case 2:
			sharesTab.refreshData();
			break;

		default:
			break;
		}
	}

	/**
	 * The request object is created once and reused, but unlike loadTeacherInfo there is no
	 * isRunning check, so each call issues a new fetch with account, class and school ids.
	 */
	final void loadWebUrl() {
		if (webUrlLoader == null) {
			webUrlLoader = new WebUrlRequest();
		}
		webUrlLoader.fetchWebUrl(App.getInstance().getAccId(),
				App.getInstance().getClassId(), App.getInstance().getSchoolId());
	}

	/**
	 * Each page gets a 7 dp square dot with an 8 dp right margin, scaled by ScreenDensity; at
	 * density 2.0 that is a 14 px dot followed by a 16 px gap. The first dot starts focused, and
	 * the rest start unfocused. ScreenDensity.init must already have run, which onCreate does.
	 */
	public final void initViewPager() {
		dotIndicators = new ImageView[pageViews.size()]; // 初始化dot图片数组
		ViewGroup group = (ViewGroup) findViewById(R.id.dots); // 显示圆点
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);

		for (int i = 0; i < pageViews.size(); i++) {
			ImageView dotIndicator = new ImageView(this);
			dotIndicator.setScaleType(ScaleType.CENTER_CROP);
			LinearLayout.LayoutParams params = new LayoutParams(
					(int) (7 * ScreenDensity.getDensity()),
					(int) (7 * ScreenDensity.getDensity()));
			params.setMargins(0, 0, (int) (8 * ScreenDensity.getDensity()), 0);
			dotIndicator.setLayoutParams(params);
			dotIndicators[i] = dotIndicator;
			if (i == 0) {
				dotIndicators[i]
						.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				dotIndicators[i]
						.setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
			group.addView(dotIndicators[i]);
		}
		viewPager.setAdapter(new PagesAdapter(pageViews));
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
	}

	/**
	 * Each call returns a new controller; it only forwards an index to tabHost, using the same 0
	 * to 2 order as refreshCurrentTab.
	 */
	public final TabController getTabController() {
		return new TabController();
	}

	/** 切换首页的标签 */
	public final class TabController {
		public void selectTab(int index) {
			tabHost.setCurrentTab(index);
		}
	}

	public final ResideMenu getResideMenu() {
		return resideMenu;
	}

	/**
	 * The request is created lazily and the call is skipped while one is still running, so
	 * repeated calls do not stack; MainUserInfoCallback receives the result.
	 */
	public final void loadTeacherInfo() {
		if (teacherInfoLoader == null) {
			teacherInfoLoader = new UserInfoRequest();
		}
		if (!teacherInfoLoader.isRunning()) {

			teacherInfoLoader.fetchUserInfo(App.getInstance().getAccId(),
					App.getInstance().getUserType(),
					new MainUserInfoCallback(this));
		}
	}

	// 首页tab内容的生成方法（TabContentFactory接口的方法）
	@Override
	public View createTabContent(String tag) {
		View v = null;

		if (TAB_CAMPUS.equals(tag)) {
			System.out.println("return v_campus");
			campusTab = new MainMenuView(this);
			v = campusTab.getRootView();
		} else if (TAB_CHATS.equals(tag)) {
			System.out.println("return v_chats");
			chatsTab = new ContactsTabView(this);
			v = chatsTab.getRootView();
		} else if (TAB_SHARES.equals(tag)) {
			System.out.println("return v_shares");
			sharesTab = new HomeFeedView(this);
			v = sharesTab.getRootView();
		}

		return v;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch is handed to resideMenu instead of super, so this needs resideMenu to have
		// been created in onCreate.
		return resideMenu.dispatchTouchEvent(ev);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 200 is a code of the app's own, not RESULT_OK (-1), and the request code is not checked,
		// so any child returning 200 reloads the header portrait from rootDir + portraitDir +
		// separator + portrait name.
		if (resultCode == 200) {
			CommonUtils
					.displayImage(
							userHeaderItem.getPortraitView(),
							"file:///"
									+ FilePathConfig.rootDir
									+ FilePathConfig.portraitDir
									+ File.separator
									+ App.getInstance().getPortraitName());
		}
	}

	@Override
	public void onClick(View view) {

		// Comparisons are by identity against the item instances created in onCreate. The profile
		// screen is opened for a result so onActivityResult can refresh the portrait; F is always
		// "0".
		if (view == userHeaderItem) {
			Intent i = new Intent(this, PersonalActivity.class);
			i.putExtra("ID", App.getInstance().getAccId());
			i.putExtra("T", App.getInstance().getUserType());
			i.putExtra("F", "0");
			i.putExtra("HD", App.getInstance().getPortraitName());
			startActivityForResult(i, 0);
		} else if (view == settingsItem) {
			// 设置
			startActivity(new Intent(this, SettingActivity.class));
		} else if (view == feedbackItem || view == aboutItem) {
			// Feedback and about share the same placeholder toast.
			ToastUtil.show(R.string.in_development);
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 未登录，则转到登录界面
		if (!App.debugEnabled) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		} else {
			setContentView(R.layout.activity_main);
			
			ScreenDensity.init(this);
 
			resideMenu = new ResideMenu(this);
			resideMenu.a();
			resideMenu.attachToActivity(this);
			resideMenu.setMenuListener(resideMenuListener);
			resideMenu.f();
			resideMenu.b();

			// ReisdeMenu:用户头像 + 菜单项
			String loginName = App.getInstance().getLoginName();
			userHeaderItem = new ResideMenuItem(this, R.drawable.teacher_avatar_test,
					loginName, true);
			// The phone line starts as the login name and is overwritten below when cached user
			// info exists.
			userHeaderItem.setPhone(App.getInstance().getLoginName());
			
			feedbackItem = new ResideMenuItem(this, R.drawable.ic_menu_suggest, "意见反馈",
					false);
			settingsItem = new ResideMenuItem(this, R.drawable.ic_menu_settings, "通用设置",
					false);
			aboutItem = new ResideMenuItem(this, R.drawable.ic_menu_about, "关于我们",
					false);

			resideMenu.addMenuItem(userHeaderItem);
			resideMenu.addMenuItem(feedbackItem);
			resideMenu.addMenuItem(settingsItem);
			resideMenu.addMenuItem(aboutItem);
			resideMenu.d();

			userHeaderItem.setOnClickListener(this);
			settingsItem.setOnClickListener(this);
			aboutItem.setOnClickListener(this);
			feedbackItem.setOnClickListener(this);

			// tab指示器
			View tabIndicatorCampus = createTabIndicator(
					R.string.main_menu_tab, R.drawable.main_tab_campus);
			View tabIndicatorChats = createTabIndicator(
					R.string.contacts_tab, R.drawable.main_tab_chat);
			View tabIndicatorShares = createTabIndicator(
					R.string.notification_tab, R.drawable.feed_tab_share);

			tabIndicatorIcons = new HashMap<String, ImageView>();

			View iconView = tabIndicatorCampus
					.findViewById(R.id.tab_indicator_icon);
			tabIndicatorIcons.put(TAB_CAMPUS, (ImageView) iconView);

			iconView = tabIndicatorChats.findViewById(R.id.tab_indicator_icon);
			tabIndicatorIcons.put(TAB_CHATS, (ImageView) iconView);

			iconView = tabIndicatorShares.findViewById(R.id.tab_indicator_icon);
			tabIndicatorIcons.put(TAB_SHARES, (ImageView) iconView);

			// tab
			tabHost = (TabHost) findViewById(android.R.id.tabhost);
			// A TabHost found with findViewById needs setup() before any addTab call.
			tabHost.setup();

			TabSpec tabSpecCampus = tabHost.newTabSpec(TAB_CAMPUS);
			tabSpecCampus.setIndicator(tabIndicatorCampus);
			// Each spec uses this activity as its content factory, so its page is built by
			// createTabContent.
			tabSpecCampus.setContent(this);
			tabHost.addTab(tabSpecCampus);

			TabSpec tabSpecChats = tabHost.newTabSpec(TAB_CHATS);
			tabSpecChats.setIndicator(tabIndicatorChats);
			tabSpecChats.setContent(this);
			tabHost.addTab(tabSpecChats);

			TabSpec tabSpecShares = tabHost.newTabSpec(TAB_SHARES);
			tabSpecShares.setIndicator(tabIndicatorShares);
			tabSpecShares.setContent(this);
			tabHost.addTab(tabSpecShares);

			// Tab 0 is selected before the change listener is attached, so the initial selection
			// does not trigger onTabChanged.
			tabHost.setCurrentTab(0);
			tabHost.setOnTabChangedListener(this);

			View menuButton = findViewById(R.id.top_bar_menu);

			// handle menu button
			resideMenu.a(menuButton);

			// 轮播默认图片
			pageViews = new ArrayList<View>();

			// One placeholder page keeps the pager from being empty until banners are loaded.
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(R.drawable.banner_no_banner_tip);
			pageViews.add(imageView);

			// 注册一个接收消息的BroadcastReceiver
			String broadcastAction = EMChatManager.getInstance()
					.getNewMessageBroadcastAction();
			IntentFilter intentFilter = new IntentFilter(broadcastAction);
			// Each of the three filters gets priority 3, which orders this receiver against others
			// for ordered broadcasts.
			intentFilter.setPriority(3);
			registerReceiver(newMessageReceiver, intentFilter);

			// 注册一个ack回执消息的BroadcastReceiver
			String ackMessageReceiverAction = EMChatManager.getInstance()
					.getAckMessageBroadcastAction();
			IntentFilter ackMessageIntentFilter = new IntentFilter(
					ackMessageReceiverAction);
			ackMessageIntentFilter.setPriority(3);
			registerReceiver(ackMessageReceiver, ackMessageIntentFilter);

			// 注册一个透传消息BroadcastReceiver
			String messageReceiverAction = EMChatManager.getInstance()
					.getCmdMessageBroadcastAction();
			IntentFilter cmdMessageIntentFilter = new IntentFilter(
					messageReceiverAction);
			cmdMessageIntentFilter.setPriority(3);
			registerReceiver(cmdMessageReceiver, cmdMessageIntentFilter);

			// 注册一个监听连接状态的listener
			EMChatManager.getInstance().addConnectionListener(
					connectionListener);

			// 用来标识推送已初始化
			EMChat.getInstance().setAppInited();

			// 加载教师信息
			if (App.getInstance().getUserInfo() == null) {
				// Without cached user info only the teacher info is fetched here. When the info is
				// cached, the header is filled from it and the web URL is loaded instead.
				loadTeacherInfo();
			} else {
				userHeaderItem.setNickName(App.getInstance().getUserInfo()
						.getNickName());
				userHeaderItem.setPhone(App.getInstance().getUserInfo()
						.getPhone());

				CommonUtils.displayPortrait(userHeaderItem.getPortraitView(), App
						.getInstance().getPortraitName());
				loadWebUrl();
			}

			// The banner request runs in both branches, keyed by school id, with
			// MainBannerCallback handling the result.
			if (bannerLoader == null) {
				bannerLoader = new BannerRequest();
			}
			bannerLoader.fetchBanners(
					App.getInstance().getSchoolId(),
					new MainBannerCallback(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// unregisterReceiver throws IllegalArgumentException for a receiver that was never
		// registered, as in the login branch, so each call is wrapped.
		try {
			unregisterReceiver(newMessageReceiver);
		} catch (Exception e) {}

		try {
			unregisterReceiver(ackMessageReceiver);
		} catch (Exception e) {}

		// Every request is cancelled and the field cleared.
		if (teacherInfoLoader != null) {
			teacherInfoLoader.cancel();
			teacherInfoLoader = null;
		}

		if (webUrlLoader != null) {
			webUrlLoader.cancel();
			webUrlLoader = null;
		}

		if (unusedLoader != null) {
			unusedLoader.cancel();
			unusedLoader = null;
		}

		if (bannerLoader != null) {
			bannerLoader.cancel();
			bannerLoader = null;
		}

		EMChatManager.getInstance().removeConnectionListener(connectionListener);

		try {
			unregisterReceiver(cmdMessageReceiver);
		} catch (Exception e) {}
	}

	// 点击返回键直接退出至手机主界面，而不是退出应用程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed and the task moved behind others, so this activity is not finished;
		// with false, the move only happens when this activity is the task root.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack(false);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onResume(this);
		// Refreshing on resume picks up changes made while another screen was in front.
		refreshCurrentTab();
	}

	@Override
	public void onTabChanged(String tabId) {
		// Only the chats tab clears its unread marker; the icons of the other tabs are left as
		// they are.
		if (tabId.equals(TAB_CHATS)) {
			tabIndicatorIcons.get(TAB_CHATS).setVisibility(View.GONE);
		}
		refreshCurrentTab();
	}
}
