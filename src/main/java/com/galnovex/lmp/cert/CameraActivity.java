/*
 * Captures one JPEG with the camera view when the button is pressed and writes the bytes to a new
 * file in the cache directory. It then finishes with that file's absolute path as a one-entry list
 * under the image selector's result key, so callers read it like a gallery pick.
 */
package com.galnovex.lmp.cert;

import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.camerakit.CameraKitView;
import com.galnovex.base.BaseActivity;
import com.galnovex.lmp.R;
import com.galnovex.utils.Logger;
import com.galnovex.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.nereo.image_selector.MultiImageSelectorActivity;

/**
 * 拍照界面: takes one picture, saves it as a JPEG file and returns its path the way the image
 * selector does ("select_result").
 */
@Route(path = "/common/camera")
public class CameraActivity extends BaseActivity {

    @BindView(R.id.camera)
    CameraKitView camera;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_camera;
    }

    @OnClick(R.id.btn)
    public void onClick() {
        camera.captureImage(new CameraKitView.ImageCallback() {
            @Override
            public void onImage(CameraKitView view, byte[] jpeg) {
                // The file is named by the current time in milliseconds, so two captures in the
                // same millisecond share a name and the second overwrites the first.
                File file = new File(StorageUtils.getCacheDirectory(CameraActivity.this), System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(jpeg);
                } catch (IOException e) {
                    Logger.e(e);
                    showToast("保存照片失败");
                    // On a write failure the activity stays open with no result set, and the
                    // button can be pressed again.
                    return;
                }
                ArrayList<String> paths = new ArrayList<>();
                paths.add(file.getAbsolutePath());
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
                finish();
            }
        });
    }
}
