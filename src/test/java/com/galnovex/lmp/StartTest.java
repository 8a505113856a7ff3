/*
 * Checks that the app starts as configured: the HTTP host points at the test server's port, the
 * running Application is the app's own, and the launcher intent opens the login screen with its
 * account form showing. The screen is then drawn with native graphics and saved as a PNG for
 * inspection.
 */
package com.galnovex.lmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galnovex.base.Application;
import com.galnovex.lmp.login.LoginActivity;
import com.galnovex.net.Http;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: the backend stand-in on this machine, the App from the manifest, its launcher
 * screen, drawn to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {
    @Test
    public void appStartsOnTheLoginScreen() throws Exception {
        // Takes the port from a host of the form "...:8080/api/", meaning the digits between the
        // last colon and the API path.
        assertEquals(server().port(), Integer.parseInt(Http.HOST.replaceAll(".*:(\\d+)/api/$", "$1")));
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, Application.getApplication());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.frame_account).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.fragment).getVisibility());

        View root = login.getWindow().getDecorView();
        // The decor view has been laid out by setup, so its size sets the bitmap's size; native
        // graphics mode makes the drawing produce real pixels.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File png = new File("target", "screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect; compress answers false if it
            // could not write the file.
            assertTrue(screen.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("The launcher screen is drawn in " + png.getAbsolutePath());
    }
}
