/*
 * Class feed screen: loads circle messages page by page, loads and posts comments, deletes
 * messages and uploads new posts. Each network call gets a callback built with this activity, and
 * the package-private fields (adapter, list, dialogs) let those helpers update the screen. A new
 * post arrives from FdTbSendImgActivity in onNewIntent as a ShareMessage and is uploaded by
 * SendImgMsgTask. onDestroy cancels running loaders and all dialogs.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.adapter.OnCircleMessageActionListener;
import com.jalnovia.ctc.aid.teacher.adapter.CircleMessageAdapter;
import com.jalnovia.ctc.aid.teacher.adapter.OnDataChangeListener;
import com.jalnovia.ctc.aid.teacher.entity.CircleMessage;
import com.jalnovia.ctc.aid.teacher.entity.ShareMessage;
import com.jalnovia.ctc.aid.teacher.remote.CircleDeleteRequest;
import com.jalnovia.ctc.aid.teacher.remote.CircleListRequest;
import com.jalnovia.ctc.aid.teacher.remote.CommentListRequest;
import com.jalnovia.ctc.aid.teacher.remote.CommentSendRequest;
import com.jalnovia.ctc.aid.teacher.remote.SendImgMsgTask;
import com.jalnovia.ctc.aid.teacher.util.ToastUtil;
import com.jalnovia.ctc.aid.teacher.widget.BusyDialog;
import com.jalnovia.ctc.aid.teacher.widget.ConfirmDialog;
import com.jalnovia.ctc.aid.teacher.widget.UploadProgressDialog;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.Mode;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.OnRefreshListener;
import com.jalnovia.ctc.aid.teacher.widget.pullretofreshlistview.PullToRefreshListView;
import com.analytics.agent.PageTracker;

import java.util.List;

/**
 * 教友部落界面
 */
public class FriendTribeHomeActivity extends BaseActivity{
	
	//数据加载器
	private CircleListRequest messageLoader;
	/**
	 * One loader serves every message, so only one comment page loads at a time across the feed.
	 */
	CommentListRequest commentLoader;
	
	//message listview
	PullToRefreshListView listView;
	//empty view
	View emptyView;
	//适配器
	CircleMessageAdapter adapter;
	
	ProgressDialog progressDialog = null;
	
	UploadProgressDialog sendingDialog = null;
	
	BusyDialog loadingDialog;
	
	ConfirmDialog deleteDialog;
	
	//分享按钮点击事件
	private View.OnClickListener headerClickListener = new FriendTribeHomeClickListener(this);
	
	private OnDataChangeListener dataChangeListener = new EmptyViewToggleListener(this);
	
	private OnCircleMessageActionListener adapterListener = new CircleMessageActionListener(this);
	
	//打开发送图片界面
	void openSendPage(){
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), FdTbSendImgActivity.class);
		startActivity(intent);
	}
	
	//加载消息的评论，从已有评论数开始
	void loadComments(CircleMessage message){
		// A message already loading comments is skipped, so repeated taps send nothing.
		if(!message.isRequestingComments()){
			String startIndex = "0";
			List<?> commentList = message.getCommentList();
			// Continues after the comments already held: with 5 loaded the request starts at "5";
			// with none or a null list it starts at "0".
			if(commentList != null && commentList.size() > 0){
				startIndex = String.valueOf(commentList.size());
			}
			if(commentLoader == null){
				commentLoader = new CommentListRequest();
			}
			// While another message's comments are loading, a toast is shown and nothing is
			// queued.
			if(commentLoader.isRunning()){
				ToastUtil.show(R.string.loading_comments);
			}else{
				// The flag is set and the adapter notified before the request, and the callback
				// gets the message and start index.
				message.setRequestingComments(true);
				adapter.notifyDataSetChanged();
				commentLoader.fetchCommentList(message.getCircleId(), startIndex, "20", new CommentsLoadCallback(this, message, startIndex));
			}
		}
	}
	
	//发送评论
	void sendComment(CircleMessage message, String content){
		// Empty or null text sends nothing; the account id fills both user arguments of the
		// request.
		if(!TextUtils.isEmpty(content)){
			CommentSendRequest request = new CommentSendRequest();
			request.send(message.getCircleId(), App.getInstance().getAccId(), App.getInstance().getAccId(), content, new CommentSubmitCallback(this, message));
		}
	}
	
	void loadMessages(String startId){
		if(messageLoader == null){
			messageLoader = new CircleListRequest();
		}
		
		// Calls made while a page is loading are dropped.
		if(!messageLoader.isRunning()){
			// Only the first page, start id "0", shows the blocking progress dialog.
			if("0".equals(startId)){
				progressDialog.show();
				// Runs after show(), because the ProgressDialog builds its own views when first
				// shown and would replace a layout set before that.
				progressDialog.setContentView(R.layout.ft_busy_layout);
			}
			messageLoader.fetchCircleList(App.getInstance().getClassId(), startId, "10", "20", new MessageListLoadCallback(this, startId));
		}
	}
	
	//删除消息
	void deleteMessage(CircleMessage message){
		// The toast appears at once; the callback gets the message being deleted.
		ToastUtil.show(R.string.deleting_message);
		new CircleDeleteRequest().delete(message, new FriendTribeHomeDeleteCallback(this, message));
	}
	
	//下拉刷新、跳转监听器
	private OnRefreshListener<ListView> refreshListener = new FriendTribeHomeRefreshListener(this);
	
	public void back(View v){
		finish();
	}
	
	
	/**
	 * Given to SendImgMsgTask in onNewIntent.
	 */
	private Handler handler = new FriendTribeHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Set before super.onCreate so the keyboard starts hidden and does not resize the layout.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ft_friend_tribe_home);
		
		// Must exist before loadMessages("0") at the end of onCreate, which shows it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new FriendTribeHomeCancelListener(this));
		progressDialog.setMessage(getResources().getString(R.string.loadDialogTip));
		
		sendingDialog = new UploadProgressDialog(this);
		sendingDialog.setCanceledOnTouchOutside(false);
		
		emptyView = findViewById(R.id.tv_nomessage);
		
		//分享
		findViewById(R.id.iv_right).setOnClickListener(headerClickListener);
		
		((TextView) findViewById(R.id.tv_title)).setText(R.string.friend_tribe_title);
		
		listView = (PullToRefreshListView) findViewById(R.id.tribelistview);
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(refreshListener);
		
		adapter = new CircleMessageAdapter(this, adapterListener, dataChangeListener);
		listView.setAdapter(adapter);
		
		//-- 文案设置
		listView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_to_load));
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_right_loading));
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_load));
		
		listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh));
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_right_refreshing));
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_refresh));
		//---------------
		
		loadMessages("0");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// A loader is cancelled and dropped only while running; an idle one is kept.
		if(messageLoader != null && messageLoader.isRunning()){
			messageLoader.cancel();
			messageLoader = null;
		}
		
		if(commentLoader != null && commentLoader.isRunning()){
			commentLoader.cancel();
			commentLoader = null;
		}
		
		// Dialogs are cancelled and nulled; onNewIntent checks sendingDialog for null before
		// showing it.
		if(progressDialog != null){
			progressDialog.cancel();
			progressDialog = null;
		}
		
		if(sendingDialog != null){
			sendingDialog.cancel();
			sendingDialog = null;
			
		}
		
		if(loadingDialog != null){
			loadingDialog.cancel();
			loadingDialog = null;
		}
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	/**
	 * FdTbSendImgActivity sends the post here under "s" using CLEAR_TOP and SINGLE_TOP; an intent
	 * without it does nothing.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		//添加分享面板分享内容
		ShareMessage shareMessage = intent.getParcelableExtra("s");
		if (null != shareMessage){
			FriendTribeHomeMessageCallback callback = new FriendTribeHomeMessageCallback(this);
			
			// Uploads the text and images with the current class and account ids; the sending
			// dialog is shown only if onDestroy has not cleared it.
			new SendImgMsgTask(handler, App.getInstance().getClassId(), App.getInstance().getAccId(), shareMessage.getContent(), shareMessage.getImgs(), callback).execute();
			
			if (null != sendingDialog){
				sendingDialog.show();
			}
		}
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
	}

}
