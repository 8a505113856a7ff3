/*
 * Singleton facade that forwards every ImageLoader call to the loader supplied by the Application,
 * and exposes xUtils' debug flag and application. The real loader is fetched lazily and cached, so
 * each display method calls ensureImageLoader before it delegates.
 */
package com.galnovex.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.xutils.x;

public class Global implements ImageLoader {
    private static Global sGlobal;
    private ImageLoader mImageLoader;

    private Global() {
    }

    /**
     * Double-checked creation: the lock is taken only while sGlobal is still null.
     */
    public static Global getInstance() {
        if (sGlobal == null) {
            synchronized (Global.class) {
                if (sGlobal == null) {
                    sGlobal = new Global();
                }
            }
        }
        return sGlobal;
    }

    /**
     * Fetched on first use rather than in the constructor, so Application.instance only needs to
     * be set by the time of the first display call. A null result is fetched again on the next
     * call.
     */
    private void ensureImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = Application.instance.getImageLoader();
        }
    }

    public boolean isDebug() {
        return x.isDebug();
    }

    /**
     * Unchecked cast to whatever Application subclass the caller expects; a wrong type fails with
     * ClassCastException at the call site.
     */
    public <T extends android.app.Application> T getApp() {
        return (T) x.app();
    }

    @Override
    public void displayImage(Context context, String uri, ImageView view) {
        ensureImageLoader();
        mImageLoader.displayImage(context, uri, view);
    }

    @Override
    public void displayLocalImage(Context context, String uri, ImageView view) {
        ensureImageLoader();
        mImageLoader.displayLocalImage(context, uri, view);
    }

    @Override
    public void displayImage(Context context, String uri, ImageView view, int defaultResId) {
        ensureImageLoader();
        mImageLoader.displayImage(context, uri, view, defaultResId);
    }

    @Override
    public void displayLocalImage(Context context, String uri, ImageView view, int defaultResId) {
        ensureImageLoader();
        mImageLoader.displayLocalImage(context, uri, view, defaultResId);
    }

    @Override
    public void displayImage(Context context, String uri, ImageView view, Drawable defaultDrawable) {
        ensureImageLoader();
        mImageLoader.displayImage(context, uri, view, defaultDrawable);
    }

    @Override
    public void displayLocalImage(Context context, String uri, ImageView view, Drawable defaultDrawable) {
        ensureImageLoader();
        mImageLoader.displayLocalImage(context, uri, view, defaultDrawable);
    }
}
