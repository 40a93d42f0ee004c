// Stand-in for the chat SDK's entry point: keeps the app context, holds events back until the app is ready, tracks the foreground.
package com.easemob.chat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class EMChat {
	private static final EMChat instance = new EMChat();

	private Context context;
	private boolean appInited;
	private final List<Intent> pending = new ArrayList<Intent>();
	private int resumedActivities;

	public static EMChat getInstance() {
		return instance;
	}

	/** 由应用启动时调用：记下应用的 Context，并开始记录处于前台的 Activity */
	public synchronized void init(Context context) {
		// Only the context, the queued events and a foreground count are kept here; the chat SDK's
		// own init also sets up its chat services, which does not happen in this stub.
		this.context = context instanceof Application ? context : context.getApplicationContext();
		appInited = false;
		pending.clear();
		resumedActivities = 0;
		((Application) this.context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity activity) {
				resumedActivities++;
			}

			public void onActivityPaused(Activity activity) {
				resumedActivities--;
			}

			public void onActivityCreated(Activity activity, Bundle state) {
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle state) {
			}

			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	/** 应用已注册好接收器：此前积压的广播现在发出 */
	public synchronized void setAppInited() {
		appInited = true;
		for (Intent intent : pending) {
			context.sendOrderedBroadcast(intent, null);
		}
		pending.clear();
	}

	/** 有序广播一个聊天事件；setAppInited 之前先积压 */
	synchronized void broadcast(Intent intent) {
		if (appInited) {
			context.sendOrderedBroadcast(intent, null);
		} else {
			pending.add(intent);
		}
	}

	/** 应用有 Activity 处于前台（resumed） */
	public boolean isAppInForeground() {
		return resumedActivities > 0;
	}
}
