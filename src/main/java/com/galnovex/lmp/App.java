/*
 * Sets up the process before any screen runs. It derives the API host and the storage URL from one
 * server setting and registers the router tables by reflection. It then runs the base Application
 * setup, push, and the default toolbar and activity colors. It also builds the bundle that
 * makeMessage hands out and reports the active network type.
 */
package com.galnovex.lmp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.galnovex.base.BackgroundWorker;
import com.galnovex.base.ImageLoader;
import com.galnovex.lmp.global.GlideImageLoader;
import com.galnovex.model.TokenModel;
import com.galnovex.net.Http;
import com.galnovex.utils.AppUtils;
import com.galnovex.utils.SharedPreferencesUtil;
import com.galnovex.utils.Tools;
import com.galnovex.widget.AppToolbar;

import cn.jpush.android.api.JPushInterface;

import java.io.Serializable;

public class App extends com.galnovex.base.Application implements BackgroundWorker.ActionMessager {
    public static String OSS_ID = "YOUR_OSS_ID";
    public static String OSS_KEY = "YOUR_OSS_KEY";
    public static String OSS_BUCKETNAME = "lmp";
    /**
     * Set in onCreate to the same server as Http.HOST, without the api path.
     */
    public static String OSS_URL;

    /**
     * The route tables that ARouter's Gradle plugin would register; there is no dex to scan for them.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app"
    };

    @Override
    public void onCreate() {
        // Assigned before anything else, so code run during the rest of onCreate can reach the
        // instance.
        instance = this;
        // The server the app talks to: the setting, or the system property lmp.server where a run names another.
        String server = System.getProperty("lmp.server", getString(R.string.server_url));
        // The API base is the server followed by /api/; for example, a server value S gives
        // S/api/.
        Http.HOST = server + "/api/";
        Http.APP_VERSION = AppUtils.getVersionName(this);
        OSS_URL = server;
        // Each table name is passed to LogisticsCenter.register through reflection, and this
        // happens before super.onCreate runs.
        for (String table : ROUTE_TABLES) {
            Tools.ReflectionUtil.invokeStaticMethod("com.alibaba.android.arouter.core.LogisticsCenter", "register",
                    new Class[] {String.class}, new Object[] {table});
        }
        super.onCreate();
        JPushInterface.init(this);

        int primary = ContextCompat.getColor(this, R.color.colorPrimary);
        // Mutated before tinting, so the white tint stays on this copy and not on every user of
        // the shared drawable.
        Drawable back = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material).mutate());
        DrawableCompat.setTint(back, Color.WHITE);
        AppToolbar.setDefault(primary, Color.WHITE, Color.WHITE, Color.LTGRAY, -1, -1, true, -1, -1, -1, back);
        com.galnovex.base.BaseActivity.setDefault(false, primary);
    }

    @Override
    protected ImageLoader getImageLoader() {
        return new GlideImageLoader();
    }

    /**
     * The type of the active network (ConnectivityManager.TYPE_*), -1 when there is none.
     */
    public int getNetWorkType() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Also -1 when the system returns no ConnectivityManager.
        return info == null ? -1 : info.getType();
    }

    /**
     * What the location service needs to work: the fences of the driver's orders, the account and the token.
     */
    @Override
    public Bundle makeMessage() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FENCE", (Serializable) SharedPreferencesUtil.getObj(this, "FENCE"));
        bundle.putString("U", TokenModel.getInstance().getLoginAccount());
        bundle.putString("T", TokenModel.getInstance().getToken());
        // The int stored under R, or 0 when it is absent, is sent as a string; for example, 3
        // becomes "3".
        bundle.putString("P", String.valueOf(SharedPreferencesUtil.getInt(this, "R", 0)));
        return bundle;
    }
}
