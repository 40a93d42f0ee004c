/*
 * Draws each loaded bitmap through a RoundedBitmapDrawable. Only targets wrapping an ImageView are
 * accepted, and any other ImageAware throws IllegalArgumentException.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import android.graphics.Bitmap;

import com.jalnovia.ctc.aid.teacher.widget.graphic.RoundedBitmapDrawable;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 图片渲染监听器
 * <p>
 * @ClassName: BitmapDisplayListener
 */
final class BitmapDisplayListener implements BitmapDisplayer {
    
    final AppInitializer owner;
    
    BitmapDisplayListener(AppInitializer owner) {
        this.owner = owner;
    }
    
    @Override
    public final void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // loadedFrom is ignored, so memory, disk and network loads all render the same way.
        if (imageAware instanceof ImageViewAware) {
            imageAware.setImageDrawable(new RoundedBitmapDrawable(bitmap));
        } else {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
    }
}
