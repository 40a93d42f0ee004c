/*
 * Performs application start-up. It creates the cache and image folders when needed, installs the
 * crash handler, records the application context and configures the global ImageLoader. The
 * private singleton exists only as the owner passed to BitmapDisplayListener and
 * UrlParamKeyGenerator. CrashHandler and ImageLoader hold process-wide state, and ImageLoader must
 * be initialised before any image is requested through it.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.app.Application;
import android.graphics.Bitmap;

import com.jalnovia.ctc.aid.teacher.crash.CrashHandler;
import com.jalnovia.ctc.aid.teacher.util.AppContextHolder;
import com.jalnovia.ctc.aid.teacher.util.FilePathConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;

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
        if (!FilePathConfig.exists(".TFLOWER") || !FilePathConfig.exists(FilePathConfig.cacheDir) || !FilePathConfig.exists(FilePathConfig.imagePath)) {
            // If any of the three checked paths is missing, both folders are created; the .TFLOWER
            // path is only checked.
            FilePathConfig.createDirectory(FilePathConfig.cacheDir);
            FilePathConfig.createDirectory(FilePathConfig.imagePath);
        }
        
        // App崩溃处理
        CrashHandler.getInstance().init(application.getApplicationContext());
        
        // 获取全局ApplicationContext
        AppContextHolder.init(application);
        
        // 初始化ImageLoader
        BitmapDisplayListener bitmapDisplayListener = new BitmapDisplayListener(INSTANCE);
        
        // Caches on disk only and decodes images at the exact target size, rotated by EXIF data.
        // Bitmaps use RGB_565, at 2 bytes per pixel instead of 4.
        DisplayImageOptions options =
                new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
        UrlParamKeyGenerator urlParamKeyGenerator = new UrlParamKeyGenerator(INSTANCE);
        // Loader threads run at NORM_PRIORITY - 2, that is 3, and the most recently queued task
        // runs first.
        ImageLoaderConfiguration configuration =
                new ImageLoaderConfiguration.Builder(application)
                        .threadPriority(Thread.NORM_PRIORITY - 2)
                        .denyCacheImageMultipleSizesInMemory()
                        .diskCacheFileNameGenerator(urlParamKeyGenerator)
                        .tasksProcessingOrder(QueueProcessingType.LIFO)
                        .writeDebugLogs()
                        .defaultDisplayImageOptions(options)
                        .build();
        // Turns the library's logging off globally, overriding writeDebugLogs above.
        L.writeLogs(false);
        ImageLoader.getInstance().init(configuration);
        
    }
}
