/*
 * Contract for putting an image, named by a URI string, into an ImageView. Both methods come in
 * three forms: no default, a resource id, or a Drawable as the default image.
 */
package com.galnovex.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String uri, ImageView view);
    void displayImage(Context context, String uri, ImageView view, int defaultResId);
    void displayImage(Context context, String uri, ImageView view, Drawable defaultDrawable);

    void displayLocalImage(Context context, String uri, ImageView view);
    void displayLocalImage(Context context, String uri, ImageView view, int defaultResId);
    void displayLocalImage(Context context, String uri, ImageView view, Drawable defaultDrawable);
}
