/*
 * Makes itself the process-wide default uncaught-exception handler and ends the process on a
 * crash. The throwable's stack trace is printed, the crashing thread sleeps three seconds, then
 * the process is killed. init must run once before any crash, so the earlier default handler is
 * saved before this singleton replaces it.
 */
package com.jalnovia.ctc.aid.teacher.crash;

import android.content.Context;
import android.util.Log;

/**
 * <p>
 * @ClassName: CrashHandler
 * @Description: 应用程序异常处理
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    
    /**
     * 单例对象
     */
    private static CrashHandler INSTANCE = new CrashHandler();
    
    /**
     * 上下文
     */
    private Context context;
    
    /**
     * <code>defaultHandler</code>
     * 原有的默认异常处理类
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    
    /**
     * 构造方法
     */
    private CrashHandler() {
    }
    
    /**
     * 获取单例
     * 
     * @return CrashHandler 返回类型
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }
    
    /**
     * 初始化
     * 
     * @param context void 返回类型
     */
    public final void init(Context context) {
        this.context = context;
        // Read before the replacement below, because afterwards the getter would return this
        // instance itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    
    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        // doesHandle is true for every non-null throwable, so the saved handler only ever sees a
        // null one, and only if a handler existed before init.
        if (!doesHandle(ex) && defaultHandler != null) {
            // 如果没有进行处理, 则交给系统或者其他异常处理类来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // 休眠3s
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e("AppHandler", "error : ", e);
            }
            // 结束进程
            android.os.Process.killProcess(android.os.Process.myPid());
            // Reached only if killProcess has not already ended the process.
            System.exit(0);
        }
    }
    
    /**
     * 是否进行了异常处理
     * 
     * @param ex
     * @return boolean 返回类型
     */
    private boolean doesHandle(Throwable ex) {
        if (ex == null) {
            return false;
        } else {
            ex.printStackTrace();
            return true;
        }
        
    }
}
