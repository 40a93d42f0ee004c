/*
 * Screen that reads a chat file message body from the intent extra "msgbody", records its local
 * path, and starts a ShowFileDownloadRunnable on a new thread to fetch the file while a progress
 * bar is shown.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.jalnovia.ctc.aid.teacher.R;
import com.easemob.chat.FileMessageBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShowNormalFileActivity extends BaseActivity {
	
	File localFile ;
	ProgressBar progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_normal_file);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		FileMessageBody fileMessageBody = getIntent().getParcelableExtra("msgbody");//获得传到这个页面的文件消息body类
		localFile = new File(fileMessageBody.getLocalUrl());//获取文件路径
        Map<String,String> maps = new HashMap<String,String>();
        // The "share-secret" entry is added only when the message has a non-empty secret;
        // otherwise the runnable gets an empty map.
        if(!TextUtils.isEmpty(fileMessageBody.getSecret())){
        	maps.put("share-secret", fileMessageBody.getSecret());
        }
		new Thread(new ShowFileDownloadRunnable(this,fileMessageBody,maps)).start();
	}
	
}
