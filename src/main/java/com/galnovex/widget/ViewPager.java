/*
 * A ViewPager that sets its offscreen page limit to zero at construction by writing the private
 * mOffscreenPageLimit field of the support ViewPager through reflection.
 */
package com.galnovex.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.galnovex.utils.Tools;

public class ViewPager extends android.support.v4.view.ViewPager {
    public ViewPager(@NonNull Context context) {
        super(context);
        init();
    }

    public ViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Writing the field directly skips setOffscreenPageLimit, which raises any value below 1
        // to 1.
        Tools.ReflectionUtil.set(this, android.support.v4.view.ViewPager.class, "mOffscreenPageLimit", 0);
    }
}
