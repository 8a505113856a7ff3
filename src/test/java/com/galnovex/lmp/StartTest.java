package com.galnovex.lmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galnovex.base.Application;
import com.galnovex.lmp.login.LoginActivity;
import com.galnovex.net.Http;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsOnTheLoginScreen() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, Application.getApplication());
        assertTrue(Http.HOST, Http.HOST.startsWith("http://localhost:") && Http.HOST.endsWith("/api/"));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.frame_account).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.fragment).getVisibility());
    }
}
