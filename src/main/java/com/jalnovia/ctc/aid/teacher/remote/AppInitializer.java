package com.jalnovia.ctc.aid.teacher.remote;

import android.app.Application;
import android.graphics.Bitmap;

import com.jalnovia.ctc.aid.teacher.crash.CrashHandler;
import com.jalnovia.ctc.aid.teacher.util.AppContextHolder;
import com.jalnovia.ctc.aid.teacher.util.FilePathConfig;
import com.b.a.b.g_2;

/**
 * App初始化类
 * <p>
 * @ClassName: AppInitializer
 */
public final class AppInitializer {
    
    private static final AppInitializer INSTANCE = new AppInitializer();
    
    private AppInitializer() {
    }
    
    /**
     * app初始化
     * 
     * @param application void 返回类型
     */
    public static void init(Application application) {
        // 创建必要的目录
        if (!FilePathConfig.exists(".TFLOWER") || !FilePathConfig.exists(FilePathConfig.cachePath) || !FilePathConfig.exists(FilePathConfig.imagePath)) {
            FilePathConfig.createDirectory(FilePathConfig.cachePath);
            FilePathConfig.createDirectory(FilePathConfig.imagePath);
        }
        
        // App崩溃处理
        CrashHandler.getInstance().init(application.getApplicationContext());
        
        // 获取全局ApplicationContext
        AppContextHolder.init(application);
        
        // 初始化ImageLoader
        BitmapDisplayListener bitmapDisplayListener = new BitmapDisplayListener(INSTANCE);
        
        com.b.a.b.DisplayImageOptions options =
                new com.b.a.b.e_2().a(false).b(true).c().a(com.b.a.b.a.ImageScaleType.EXACTLY).a(Bitmap.Config.RGB_565)
                        .d();
        UrlParamKeyGenerator urlParamKeyGenerator = new UrlParamKeyGenerator(INSTANCE);
        g_2 configuration =
                new com.b.a.b.h(application)
                        .b()
                        .c()
                        .a(urlParamKeyGenerator)
                        .a(com.b.a.b.a.h.LIFO)
                        .d()
                        .a()
                        .a(options)
                        .e();
        com.b.a.c.d_2.a();
        com.b.a.b.ImageLoader.a().a(configuration);
        
    }
}
