/*
 * Binding adapters that the data-binding library calls when layout XML sets these custom
 * attributes on views. Each adapter is static and stateless: it reads the bound value and pushes
 * it straight into the view's image, visibility, text, text colour or background. Most work only
 * from the view and the value, but the role check also reads a stored integer from the
 * application's shared preferences, so its result depends on that saved setting at bind time.
 */
package com.galnovex.lmp.holder;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.base.Global;
import com.galnovex.lmp.App;
import com.galnovex.lmp.R;
import com.galnovex.lmp.global.Constant;
import com.galnovex.utils.SharedPreferencesUtil;

public class BindingUtils {

    /**
     * Chosen by the binding library when the bound "android:src" value is a Bitmap.
     */
    @BindingAdapter("android:src")
    public static void setSrc(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    /**
     * Chosen when "android:src" is bound to an int, which is passed on as a resource id.
     */
    @BindingAdapter("android:src")
    public static void setSrc(ImageView view, int id) {
        view.setImageResource(id);
    }

    /**
     * With requireAll, this adapter only applies when both "android:src" (a URL) and
     * "android:default" are bound; loading and the fallback drawable are left to
     * Global.displayImage.
     */
    @BindingAdapter(requireAll = true, value = {"android:src", "android:default"})
    public static void setSrc(ImageView view, String url, Drawable drawable) {
        Global.getInstance().displayImage(view.getContext(), url, view, drawable);
    }

    @BindingAdapter("android:autoVisibility")
    public static void autoVisibility(TextView view, String text) {
        // An empty or null string hides the view entirely (GONE, so it takes no space); any text
        // shows it.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @BindingAdapter("android:role")
    public static void role(View view, int role) {
        // Shows the view only when the int stored under key "R" (0 if never saved) equals the
        // bound role; for example a stored 2 hides a view bound with role 1.
        view.setVisibility(SharedPreferencesUtil.getInt(App.getApplication(), "R", 0) != role ? View.GONE : View.VISIBLE);
    }

    /**
     * Colors the status text: grabbing, bidding, a time value, or anything else.
     */
    @BindingAdapter("android:time_status")
    public static void setTimeStatus(TextView view, String status){
        Context ctx = view.getContext();
        // Matching compares against the localized string resources, so the status must carry the
        // exact text of the current locale to get the first two colours.
        if(ctx.getString(R.string.qiang_dan_zhong).equals(status)){//抢单中
            view.setTextColor(ResourcesCompat.getColor(ctx.getResources(), R.color.cff6700, ctx.getTheme()));
        }else if(ctx.getString(R.string.jing_jia_zhong).equals(status)){//竞价中
            view.setTextColor(ResourcesCompat.getColor(ctx.getResources(), R.color.cffab00, ctx.getTheme()));
        }else if(status != null && status.contains(":")){
            view.setTextColor(ResourcesCompat.getColor(ctx.getResources(), R.color.c303030, ctx.getTheme()));
        }else{
            view.setTextColor(ResourcesCompat.getColor(ctx.getResources(), R.color.c00a1fd, ctx.getTheme()));
        }
        view.setText(status);
    }

    /**
     * Shows the distribution mode name with its flag background.
     */
    @BindingAdapter("android:dist")
    public static void setDist(TextView view, String type){
        Context ctx = view.getContext();
        // The whole view is driven by the parsed mode: its name becomes the text and its value
        // picks the flag background.
        Constant.DistMode mode = Constant.DistMode.parse(type);
        view.setText(mode.getName());
        // Taking reuses the dispatch flag; modes not listed here leave the background unchanged.
        switch(mode){
            case Dispatch:
                view.setBackgroundResource(R.drawable.shape_dispatch_flag);
                break;
            case GrabSingle:
                view.setBackgroundResource(R.drawable.shape_grab_flag);
                break;
            case Bidding:
                view.setBackgroundResource(R.drawable.shape_bidding_flag);
                break;
            case Taking:
                view.setBackgroundResource(R.drawable.shape_dispatch_flag);
                break;
        }
    }
}
