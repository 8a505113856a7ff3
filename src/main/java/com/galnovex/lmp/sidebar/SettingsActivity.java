/*
 * Each row either opens another routed screen, runs the version check or posts a logout event;
 * mUpdate is the only state kept here. The check's outcome is deferred: a newer version is stored,
 * the screen finishes, and onDestroy turns the stored value into a sticky event.
 */
package com.galnovex.lmp.sidebar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.event.LogoutEvent;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.lmp.entity.VersionInfo;
import com.galnovex.lmp.event.UpdateEvent;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.utils.AppUtils;
import com.galnovex.utils.VersionUtil;

/**
 * Settings from the drawer: change the login password or the mobile number, check for a newer
 * version, log out.
 */
@Route(path = "/user/settings")
public class SettingsActivity extends ToolbarActivity implements View.OnClickListener {
    /**
     * A newer version found by the check; this screen closes and hands it to the main screen.
     */
    private VersionInfo mUpdate;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_settings;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("设置");
        toolbar.showLeft(true);
        ((TextView) findViewById(R.id.version)).setText("当前版本 " + AppUtils.getVersionName(this));
        for (int id : new int[] {R.id.change_pw, R.id.change_mobile, R.id.check_update, R.id.logout}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_pw:
                startActivity("/user/change_pw");
                break;
            case R.id.change_mobile:
                startActivity("/user/change_mobile");
                break;
            case R.id.check_update:
                CommonApi.getInstance().getVersionInfo(new HttpCallback<BaseResponse<VersionInfo>>() {
                    @Override
                    public void onDataReturn(BaseResponse<VersionInfo> response) {
                        VersionInfo info = response.data;
                        // Only a positive compareVersion counts as newer; a null payload or an
                        // equal or older server version falls to the toast.
                        if (info != null && VersionUtil.compareVersion(info.version, AppUtils.getVersionName(SettingsActivity.this)) > 0) {
                            mUpdate = info;
                            // Finishing is what triggers onDestroy, where the stored version is
                            // posted.
                            finish();
                        } else {
                            showToast("已是最新版本");
                        }
                    }
                });
                break;
            case R.id.logout:
                // Application.logout drops the token and closes the screens; the one left opens the login.
                postEvent(new LogoutEvent());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Posted once this screen has gone and the main screen is in front again, so that it can show
        // the update dialog (MainActivity.onShowUpdate).
        if (mUpdate != null) {
            // Only a version found before closing is posted; leaving by Back posts nothing.
            postSticky(new UpdateEvent(mUpdate));
        }
        super.onDestroy();
    }
}
