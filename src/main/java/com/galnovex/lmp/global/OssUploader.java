/*
 * Uploads a local file to OSS from an activity and reports the object key back. A waiting dialog
 * is shown first. A background task then builds a fresh OSS client and an object key made of the
 * date, a random UUID and the file's extension, and starts an asynchronous put. The SDK's
 * completion callbacks pass their UI work back to the main thread through x.task().post. There,
 * success calls the caller's listener with the local path and the key, and both outcomes dismiss
 * the dialog. Nothing is kept between calls: each upload has its own client and its own dialog.
 */
package com.galnovex.lmp.global;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galnovex.base.BaseActivity;
import com.galnovex.base.WaitingDialog;
import com.galnovex.lmp.App;
import com.galnovex.utils.DateUtils;

import java.util.UUID;

import org.xutils.x;

public class OssUploader {

    /**
     * Called at most once per upload and only on success. A failed upload reaches no listener
     * method, so the caller sees failure only as the dialog closing without a callback.
     */
    public interface UploadListener {
        void onSucess(String localPath, String cloudPath);
    }

    public static void uploadImage(final BaseActivity baseActivity, String filePath,
                                   final UploadListener listener) {
        uploadImage(baseActivity, -1, filePath, listener);
    }

    private static void uploadImage(final BaseActivity baseActivity, int sortId, final String filePath,
                             final UploadListener listener) {

        // The dialog is shown before any work is queued, so both completion branches below must
        // dismiss it or it stays on screen.
        final WaitingDialog dialog = baseActivity.showWaitingDialog();
        // Client setup and key building run as a task off the caller's thread. The result arrives
        // later, in the callbacks.
        x.task().run(new Runnable() {
            @Override
            public void run() {
                // The extension keeps its dot: "/sdcard/p/a.jpg" gives ".jpg". A path with no dot
                // gives -1, and a dot at index 0 is not taken, so in both cases the key has no
                // extension.
                int index = filePath.lastIndexOf(".");
                String suffixName = "";
                if (index > 0){
                    suffixName = filePath.substring(index);
                }

                OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(App.OSS_ID, App.OSS_KEY);
                // Each upload builds its own client with 15 s connect and socket timeouts, up to 8
                // parallel requests and 2 retries after a failure.
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时
                conf.setSocketTimeout(15 * 1000); // socket超时
                conf.setMaxConcurrentRequest(8); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                OSS oss = new OSSClient(baseActivity.getApplicationContext(), App.OSS_URL, credentialProvider, conf);

                final String year = String.valueOf(DateUtils.getNowYear());
                // Month and day are padded to two digits, so month 3 becomes "03" and the folders
                // sort as text. The key then reads YYYY/YYYYMM/YYYYMMDD/<uuid><ext>, and the
                // random UUID keeps two uploads on the same day from overwriting each other.
                final String month = String.format("%02d", DateUtils.getNowMonth());
                final String date = String.format("%02d", DateUtils.getNowMonthDate());
                final String fileName = year + '/' + year + month + '/' + year + month + date + '/' +
                        UUID.randomUUID().toString() + suffixName;

                Log.d("", fileName);

                // Puts the file at filePath into bucket App.OSS_BUCKETNAME under the generated
                // key.
                PutObjectRequest put = new PutObjectRequest(App.OSS_BUCKETNAME, fileName, filePath);
                // 异步上传时可以设置进度回调
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
                // This call returns at once; the outcome comes through the callbacks below.
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.d("PutObject", "UploadSuccess");

                        Log.d("ETag", result.getETag());
                        Log.d("RequestId", result.getRequestId());

                        // The listener and the dialog's dismissal are posted to the xutils
                        // main-thread handler because the OSS completion callback runs on a worker
                        // thread (dismissed there, the dialog races its own showing on the main
                        // thread). The listener receives the local path and the cloud key.
                        x.task().post(new Runnable() {
                            @Override
                            public void run() {
                                // fileName is the object key inside the bucket, not a full URL.
                                listener.onSucess(filePath, fileName);
                                dialog.dismiss();
                            }
                        });
                    }

                    // Either exception may be null, so each is checked before use. They are only
                    // logged and are never passed to the caller.
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            Log.e("RequestId", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }
                        x.task().post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
        });
    }
}
