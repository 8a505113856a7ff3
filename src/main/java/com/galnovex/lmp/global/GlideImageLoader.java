/*
 * Implements the ImageLoader contract on Glide, loading a URI into an ImageView with an optional
 * placeholder. The three-argument methods pass resource id 0, which the resource overloads treat
 * as no placeholder, and a null Drawable means the same in the Drawable overloads. When a
 * placeholder is given, it is shown while loading and also if the load fails. The local and remote
 * variants issue identical Glide requests.
 */
package com.galnovex.lmp.global;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galnovex.base.ImageLoader;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String uri, ImageView imageView) {
        displayImage(context,uri,imageView,0);
    }
    @Override
    public void displayLocalImage(Context context, String uri, ImageView imageView) {
        displayLocalImage(context,uri,imageView,0);
    }

    @Override
    public void displayImage(Context context, String uri, ImageView imageView, @DrawableRes int resId) {
        // 0 is never a valid Android resource id, so it serves as the no-placeholder marker.
        if(resId==0) {
            Glide.with(context).load(uri).into(imageView);
        } else {
            // The same resource covers both the loading state and the error state.
            Glide.with(context)
                    .load(uri)
                    .apply(new RequestOptions()
                    .placeholder(resId)
                    .error(resId))
                    .into(imageView);
        }
    }

    @Override
    public void displayLocalImage(Context context, String uri, ImageView imageView, @DrawableRes int resId) {
        // Same request as displayImage with a resource id; 0 again means no placeholder.
        if(resId==0) {
            Glide.with(context).load(uri).into(imageView);
        } else {
            Glide.with(context)
                    .load(uri)
                    .apply(new RequestOptions()
                    .placeholder(resId)
                    .error(resId))
                    .into(imageView);
        }
    }

    @Override
    public void displayImage(Context context, String uri, ImageView imageView, Drawable drawable) {
        // A null drawable means a plain load with nothing shown before or on failure.
        if(drawable==null) {
            Glide.with(context).load(uri).into(imageView);
        } else {
            Glide.with(context)
                    .load(uri)
                    .apply(new RequestOptions()
                    .placeholder(drawable)
                    .error(drawable))
                    .into(imageView);
        }
    }

    @Override
    public void displayLocalImage(Context context, String uri, ImageView imageView, Drawable drawable) {
        // Same request as the Drawable overload of displayImage; a null drawable means no
        // placeholder.
        if(drawable==null) {
            Glide.with(context).load(uri).into(imageView);
        } else {
            Glide.with(context)
                    .load(uri)
                    .apply(new RequestOptions()
                    .placeholder(drawable)
                    .error(drawable))
                    .into(imageView);
        }
    }
}
