/*
 * Supplies one full-screen ImageView per path in the activity's filePaths. Each page loads its
 * local file through ImageLoader and is removed and cleared when the pager destroys it.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

final class PhotoPagerAdapter extends PagerAdapter {

    final ShowPhotoDetailActivity activity;
    /**
     * No memory or disk caching, so a page decodes its file again each time it is recreated;
     * RGB_565 keeps large bitmaps at two bytes per pixel.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();

    PhotoPagerAdapter(ShowPhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // After the view is removed its drawable is cleared, so the ImageView drops its reference
        // to the bitmap.
        container.removeView((View) object);
        ((ImageView) object).setImageDrawable(null);
    }

    @Override
    public final int getCount() {
        return null == activity.filePaths ? 0 : activity.filePaths.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // filePaths is read directly here, so it must be non-null whenever getCount reported
        // pages.
        String path = activity.filePaths.get(position);
        container.addView(image);
        ImageLoader.getInstance().displayImage("file://" + path, image, options);

        return image;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page object is its own ImageView, so an identity check is enough.
        return view == object;
    }
}
