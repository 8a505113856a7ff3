/*
 * Runs a long-lived bound service that holds a partial wake lock while it is alive and can build a
 * notification for foreground use. The static start helpers build a package-scoped action intent,
 * start the service with the caller's bundle as extras, and then bind to it through a new
 * Signaller. WatchDog is a broadcast receiver: on any broadcast, it checks whether its given
 * service class is running. If that class is not running, WatchDog calls startService with a
 * bundle from its ActionMessager. onBind hands out the binder of the Signaller built with this
 * service.
 */
package com.galnovex.base;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;

import com.galnovex.utils.AppUtils;
import com.galnovex.utils.Logger;

import java.lang.ref.WeakReference;

public class BackgroundWorker extends Service implements Connection {
  /**
   * Suffixes appended to the package name. For package a.b, the action used by the start helpers
   * is a.b.BGS_ACTION.
   */
  public static String ACTION_START = ".PUSH_ACTION";
  public static String ACTION_WORK = ".BGS_ACTION";

  /**
   * Built once and shared by both start helpers. Only its extras change between calls.
   */
  private static Intent ms_intent;
  protected static String sAction;

  private static Signaller m_signaller;
  private static WatchDog m_watchDog;

  private PowerManager.WakeLock mWakeLock;
  /**
   * Built with this service as both arguments. Its binder is what onBind returns to clients.
   */
  private Signaller m_connection = new Signaller(this, this);

  private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
  private NotificationManager notificationManager = null;
  boolean isCreateChannel = false;

  private static ServiceConnection createServiceConnection(Context context, Bundle bundle) {
    Signaller signaller = new Signaller(context);
    signaller.setBundle(bundle);
    return signaller;
  }

  public static void startService(Context context, Bundle bundle) {
    Logger.d("BW", "Start worker service...");
    sAction = context.getPackageName() + BackgroundWorker.ACTION_WORK;

    context = context.getApplicationContext();
    try {
      if (ms_intent == null) {
        ms_intent = new Intent(sAction).setPackage(context.getPackageName());
      }

      // Extras are replaced, not merged, so keys from an earlier bundle don't carry over.
      ms_intent.replaceExtras(bundle);
      context.startService(ms_intent);
      // The service is started and then bound. BIND_AUTO_CREATE creates the service if needed, and
      // each call binds a new connection carrying the same bundle. Failures are logged and
      // swallowed.
      context.bindService(ms_intent, createServiceConnection(context, bundle), Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
    } catch (Exception ex) {
      Logger.e(ex);
    }
  }

  public static void startForegourndService(Context context, Bundle bundle) {
    Logger.d("BW", "Start worker service...");
    sAction = context.getPackageName() + BackgroundWorker.ACTION_WORK;

    context = context.getApplicationContext();
    try {
      if (ms_intent == null) {
        ms_intent = new Intent(sAction).setPackage(context.getPackageName());
      }

      ms_intent.replaceExtras(bundle);
      // startForegroundService exists from API 26. Older releases fall back to a plain start.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(ms_intent);
      } else {
        context.startService(ms_intent);
      }
      context.bindService(ms_intent, createServiceConnection(context, bundle), Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
    } catch (Exception ex) {
      Logger.e(ex);
    }
  }

  @Override
  public void onCreate() {
    Logger.d("BW", "Create Worker...");
    super.onCreate();
    // The partial wake lock keeps the CPU running while the screen is off. It is tagged with the
    // class name and held until onDestroy.
    mWakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
    mWakeLock.acquire();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return m_connection.getBinder();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Logger.d("BW", "Start Worker... ");
    // 1 is START_STICKY, so the system recreates the service after killing it.
    return 1;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The isHeld check avoids releasing a lock that is not held.
    if (mWakeLock != null && mWakeLock.isHeld()) {
      mWakeLock.release();
      mWakeLock = null;
    }
  }

  /**
   * Builds one shared WatchDog on first use. Only the first call's clazz counts, and later calls
   * return the existing instance whatever they pass.
   */
  public static WatchDog getWatchDog(Class clazz) {
    if (m_watchDog == null) {
      m_watchDog = new WatchDog(clazz);
    }

    return m_watchDog;
  }

  @Override
  public void onAction(Bundle bundle) {

  }

  public interface ActionMessager {
    Bundle makeMessage();
  }

  public static class WatchDog extends BroadcastReceiver {
    Class clazz;
    WeakReference<ActionMessager> messager;

    public WatchDog(Class clazz) {
      this.clazz = clazz;
    }

    public WatchDog setConnection(ActionMessager messager) {
      // Held weakly so the watchdog does not keep the messager alive. The previous reference is
      // cleared first.
      if (this.messager != null) this.messager.clear();
      this.messager = new WeakReference<>(messager);
      return this;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      Logger.d("BW", "WatchDog received " + intent.getAction());

      final android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
      boolean isRunning = false;
      if (manager != null) {
        final String className = clazz.getName();
        // Integer.MAX_VALUE asks for every running service, and a service matches only on its
        // exact class name.
        for (android.app.ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
          if (className.compareTo(service.service.getClassName()) == 0) {
            isRunning = true;
            break;
          }
        }
      }

      // A null ActivityManager leaves isRunning false, so a start is attempted anyway. The bundle
      // is null if no messager is set or it was collected, and start errors are ignored.
      if (!isRunning) {
        ActionMessager messager = this.messager != null ? this.messager.get() : null;
        try {
          BackgroundWorker.startService(context, messager != null ? messager.makeMessage() : null);
        } catch (Exception ex) {
        }
        Logger.d("BW", "Try start BackgroundWorker");
      }
    }
  }

  @SuppressLint("NewApi")
  protected Notification buildNotification() {
    Notification.Builder mBuilder;
    Context context = getApplicationContext();
    // Channels exist from API 26. The channel, whose id is the package name, is created at most
    // once per service instance.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (notificationManager == null) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);;
      }

      String channelId = getPackageName();
      if (! isCreateChannel) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId,
                NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.rgb(0, 161, 253));
        notificationChannel.setShowBadge(true);
        notificationManager.createNotificationChannel(notificationChannel);
        isCreateChannel = true;
      }

      mBuilder = new Notification.Builder(context, channelId);
    } else {
      mBuilder = new Notification.Builder(context);
    }

    mBuilder.setLargeIcon(AppUtils.getAppIcon(context))
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle(AppUtils.getAppName(context))
            .setContentText("正在后台运行")
            .setWhen(System.currentTimeMillis());
    // build() exists from API 16, and earlier releases use getNotification().
    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
      return mBuilder.build();
    }
    return mBuilder.getNotification();
  }

}
