/*
 * Downloads an APK update in a background IntentService and reports progress to the caller through
 * a broadcast scoped to the package. startMe registers the static receiver, shows the shared
 * progress dialog and starts the service. onHandleIntent streams the file into the cache
 * directory, updates a notification, broadcasts percentages through postProgress, then launches
 * the installer. The receiver, dialog and URL live in static fields shared by these calls, so
 * startMe must run before any broadcast arrives. The "P" extra carries 0 to 100 as progress and -2
 * for failure, and reads as -1 when it is absent.
 */
package com.galnovex.base;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.galnovex.R;
import com.galnovex.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService {

    private static final String TAG = "DownloadService";

    /**
     * Each input.read call fills at most 10 KiB.
     */
    private static final int BUFFER_SIZE = 10 * 1024;
    /**
     * Every progress update and the final cancel use this id, so one notification is replaced each
     * time rather than stacked.
     */
    private static final int NOTIFICATION_ID = 0;

    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;

    /**
     * The action name is prefixed with the package name and computed at class load, so
     * Application.getApplication() must already return the app by then.
     */
    public static final String UPD_PROGRESS = Application.getApplication().getPackageName() + ".PROGRESS";
    public static final String APK_DOWNLOAD_URL = "URL";

    private boolean mPostProgress = false;

    /**
     * Kept so the retry button can restart the same download.
     */
    static String downloadUrl;
    static ProgressDialog pd;


    public DownloadService() {
        super("DownloadService");
    }

    /**
     * Runs on the main thread of the context it was registered with, so it can touch the dialog.
     * It unregisters itself on both terminal values, 100 and -2, so each startMe pairs with
     * exactly one registration.
     */
    static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            float p = intent.getFloatExtra("P", -1);
            // On failure the dialog is dropped so that a retry's startMe builds a fresh one. Retry
            // registers this receiver again; the other button calls exit.
            if (p == -2) {
                context.unregisterReceiver(this);
                pd.dismiss();
                pd = null;
                // 提示下载失败
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            DownloadService.startMe(context, downloadUrl);
                        } else {
                            ActivityManager.getInstance().exit();
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("下载失败");
                builder.setPositiveButton("重试", listener);
                builder.setNegativeButton("退出", listener);
                builder.setCancelable(false);
                builder.show();
                return;
            }
            if (p == -1) {
                return; // 还没开始
            }
            // The service starts the installer itself, so on completion the receiver only closes
            // the dialog.
            if (p == 100) {
                context.unregisterReceiver(this);
                String apk = intent.getStringExtra("APK");
                pd.dismiss();
                return;
            }
            // Values in between, such as 0 at start or 37, become the bar position, with any
            // fraction truncated.
            pd.setProgress((int) p);
        }
    };

    /**
     * Reuses the one static dialog and shows it only when it isn't already showing, so repeated
     * calls don't stack dialogs.
     */
    private static ProgressDialog showProgressDlg(Context context) {
        if (pd == null) {
            pd = new ProgressDialog(context);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setIndeterminate(false);
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.setMessage("正在下载更新文件，下载完毕后请点击\"安装\"按钮完成更新");
        }
        if (!pd.isShowing()) {
            pd.show();
        }
        return pd;
    }

    /**
     * The receiver is registered before startService so no early broadcast is missed.
     */
    public static void startMe(Context context, String url) {
        downloadUrl = url;
        IntentFilter intentFilter = new IntentFilter(UPD_PROGRESS);
        context.registerReceiver(receiver, intentFilter);
        showProgressDlg(context);

        Intent intent = new Intent(context.getApplicationContext(), DownloadService.class);
        intent.putExtra(APK_DOWNLOAD_URL, downloadUrl);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // It is always set here, so both postProgress overloads send.
        mPostProgress = true;
        // Sending 0 makes the receiver show an empty bar before any bytes arrive.
        postProgress(0);

        mNotifyManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        String appName = getString(getApplicationInfo().labelRes);
        int icon = getApplicationInfo().icon;
        mBuilder.setContentTitle(appName)
                .setSmallIcon(icon)
                .setChannelId(getPackageName());

        FileOutputStream output = null;
        InputStream input = null;
        final String download = intent.getStringExtra(APK_DOWNLOAD_URL);
        try {
            URL url = new URL(download);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // Asks for an uncompressed body so that getContentLength matches the bytes actually
            // read and the percentage stays right.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();

            // Taken from the response header; it is -1 when the server sends none.
            long total = conn.getContentLength();
            long loaded = 0;
            input = conn.getInputStream();
            File cacheDir = StorageUtils.getCacheDirectory(this);
            // Keeps the text after the last '/', so ".../files/app.apk" is saved as "app.apk".
            // With no '/', lastIndexOf gives -1 and the whole string is used.
            String fileName = download.substring(download.lastIndexOf("/") + 1, download.length());
            File file = new File(cacheDir, fileName);
            output = new FileOutputStream(file);

            byte[] buf = new byte[BUFFER_SIZE];
            int ch, p, old = 0;
            while ((ch = input.read(buf)) != -1) {
                loaded += ch;
                output.write(buf, 0, ch);
                // Long arithmetic keeps loaded * 100 from overflowing. For example, total
                // 2,000,000 and loaded 30,720 gives 3,072,000 / 2,000,000 = 1.
                p = (int) (loaded * 100 / total);
                // Only a change in whole percent sends an update, so a download posts at most
                // about 100 notifications and broadcasts.
                if (p != old) {
                    updateProgress(p);
                }
                old = p;
            }

            // Broadcast before the installer starts so the dialog is dismissed first; the file
            // path travels as the "APK" extra.
            postProgress(100, file.getAbsolutePath());
            installAPk(file);
            mNotifyManager.cancel(NOTIFICATION_ID);
        } catch (Exception e) {
            Log.e(TAG, "download apk file error");
            postProgress(-2);
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Moves the determinate notification bar, whose maximum is 100, then forwards the same value
     * to the dialog.
     */
    private void updateProgress(int progress) {
        mBuilder.setContentText(getString(R.string.downloading, progress))
                .setProgress(100, progress, false);
        // Wraps an empty Intent; FLAG_CANCEL_CURRENT replaces the previous PendingIntent on each
        // update.
        PendingIntent pi = PendingIntent.getActivity(this,0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(pi);
        mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());

        postProgress(progress);
    }

    private void installAPk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            String[] command = {"chmod", "644", file.toString()};
            new ProcessBuilder(command).start();
        } catch (IOException e) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // getUriForFile throws unless this authority names a configured FileProvider and the
            // file lies under one of its paths.
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // The installer is started from the current activity, not the service. setFlags replaces
        // all flags, and NEW_TASK is set only before N.
        ActivityManager.getInstance().current().startActivity(intent);
    }

    private void postProgress(float progress) {
        if (mPostProgress) {
            Intent intent = new Intent(UPD_PROGRESS);
            intent.putExtra("P", progress);
            sendBroadcast(intent);
        }
    }

    private void postProgress(float progress, String absolutePath) {
        if (mPostProgress) {
            Intent intent = new Intent(UPD_PROGRESS);
            intent.putExtra("P", progress);
            intent.putExtra("APK", absolutePath);
            sendBroadcast(intent);
        }
    }
}
