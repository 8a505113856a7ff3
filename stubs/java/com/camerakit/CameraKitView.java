package com.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the camera view of the CameraKit library (not served; a device): a plain view with
 * no sensor behind it. captureImage hands back, as JPEG, the frame the view shows.
 */
public class CameraKitView extends View {

    public interface ImageCallback {
        void onImage(CameraKitView view, byte[] jpeg);
    }

    public CameraKitView(Context context) {
        this(context, null);
    }

    public CameraKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void captureImage(ImageCallback callback) {
        // CameraKit captures from the camera sensor; this stub encodes the view's own drawing as
        // JPEG and calls back synchronously.
        Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(frame));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        callback.onImage(this, jpeg.toByteArray());
    }
}
