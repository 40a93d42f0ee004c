package com.jalnovia.ctc.aid.teacher.remote;

import android.graphics.Bitmap;

import com.jalnovia.ctc.aid.teacher.widget.graphic.RoundedBitmapDrawable;

/**
 * 图片渲染监听器
 * <p>
 * @ClassName: BitmapDisplayListener
 */
final class BitmapDisplayListener implements com.b.a.b.c.a_2 {
    
    final AppInitializer owner;
    
    BitmapDisplayListener(AppInitializer owner) {
        this.owner = owner;
    }
    
    @Override
    public final void a(Bitmap bitmap, com.b.a.b.e.a_2 imageAware) {
        if (imageAware instanceof com.b.a.b.e.b_2) {
            imageAware.a(new RoundedBitmapDrawable(bitmap));
        } else {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
    }
}
