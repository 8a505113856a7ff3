/*
 * Sets up process-wide services at start-up and reacts to login and logout events sent over
 * EventBus. xUtils setup and EventBus registration run in every process. ARouter, the activity
 * stack callbacks and a reflective init call run only in the main process. Logout uses the stack
 * kept by ActivityManager to unwind to its bottom activity. The class also holds a keyed tag map
 * and a current-activity reference that other code sets and reads.
 */
package com.galnovex.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galnovex.event.GotoLoginEvent;
import com.galnovex.event.LoginEvent;
import com.galnovex.event.LogoutEvent;
import com.galnovex.model.TokenModel;
import com.galnovex.utils.AppUtils;
import com.galnovex.utils.Logger;
import com.galnovex.utils.ParseUtil;
import com.galnovex.utils.Tools;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.x;

public class Application extends android.app.Application {
  static private String TAG = "Application";

  protected static Application instance;

  protected boolean isMainProcess = false;

  private SparseArray<Object> mKeyedTags;
  private Activity mCurrentActivity = null;

  @SuppressWarnings("unchecked")
  public static <T extends Application> T getApplication() {
    return (T) instance;
  }


  @Override
  public void onCreate() {
    super.onCreate();

    // the main process carries the package name as its process name
    isMainProcess = getApplicationContext().getPackageName().equals(getCurrentProcessName());

    // Runs in every process. A subclass override of isDebug decides the xUtils debug mode here.
    initX();
    EventBus.getDefault().register(this);

    if (isMainProcess) {
      disableAPIDialog();
      initARouter();
      registerActivityLifecycleCallbacks(ActivityManager.getInstance().callbacksDelegate);
      // The init method is looked up by class name at run time and receives this application as
      // its only argument.
      Tools.ReflectionUtil.invokeStaticMethod("com.galnovex.weext.WXApplication", "init", new Class[] {android.app.Application.class}, new Object[] {this});
    }
  }

  @Override
  public void onTerminate() {
    if (isMainProcess) {
      EventBus.getDefault().unregister(this);
    }

    super.onTerminate();
  }

  public double getVersionDouble() {
    String version = AppUtils.getVersionName(getApplicationContext());

    // "2.5.1" splits into [2, 5, 1] and parses as 2.5, while "3" has no dot and parses as 3. The
    // dot is escaped because split takes a regular expression.
    String[] vers = version.split("\\.");
    return ParseUtil.parseDouble(vers.length >= 2 ? (vers[0] + "." + vers[1]) : vers[0]);
  }

  public Object getTag(int key) {
    if (mKeyedTags != null) return mKeyedTags.get(key);
    return null;
  }

  public void setTag(int key, Object tag) {
    // If the package id is 0x00 or 0x01, it's either an undefined package
    // or a framework id
    if ((key >>> 24) < 2) {
      throw new IllegalArgumentException("The key must be an application-specific " + "resource id.");
    }

    // The map is created on the first accepted set, so getTag returns null for every key until
    // then.
    if (mKeyedTags == null) {
      mKeyedTags = new SparseArray<>(2);
    }

    mKeyedTags.put(key, tag);
  }

  /**
   * Loads two native libraries by name, then writes a first log line through Logger.
   */
  private void initMars() {
    try {
      System.loadLibrary("stlport_shared");
      System.loadLibrary("marsxlog");
    } catch (Exception e) {
      Log.e("TAG", e.getLocalizedMessage());
    }

    Logger.i("App create");
  }

  private void initX() {
    x.Ext.init(this);
    x.Ext.setDebug(isDebug());
  }

  private void initARouter() {
    // These debug switches follow Global's flag, not isDebug. They are set before ARouter.init is
    // called.
    if (Global.getInstance().isDebug()) {
      ARouter.openLog();         // Print log
      ARouter.openDebug();         // Turn on debugging mode
      ARouter.printStackTrace();
    }

    ARouter.init(Application.this);
  }

  // suppresses the hidden API warning dialog by marking it as already shown
  private void disableAPIDialog() {
    try {
      // Gets the current ActivityThread through its static method and sets the boolean field on
      // that object. Any failure is printed and start-up continues.
      Class clazz = Class.forName("android.app.ActivityThread");
      Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
      currentActivityThread.setAccessible(true);
      Object activityThread = currentActivityThread.invoke(null);
      Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
      mHiddenApiWarningShown.setAccessible(true);
      mHiddenApiWarningShown.setBoolean(activityThread, true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected static String getProcessName(int pid) {
    BufferedReader reader = null;
    try {
      // Reads the first line of the process's cmdline file, and trim also drops its trailing NUL
      // padding. Returns null if the read fails.
      reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
      String processName = reader.readLine();
      if (!TextUtils.isEmpty(processName)) {
        processName = processName.trim();
      }
      return processName;
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (IOException exception) {
        exception.printStackTrace();
      }
    }
    return null;
  }

  protected String getCurrentProcessName() {
    int pid = android.os.Process.myPid();
    String processName = "";
    android.app.ActivityManager manager = (android.app.ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
    // If no process of this app has the current pid, the result is the empty string, which leaves
    // isMainProcess false.
    for (android.app.ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
      if (process.pid == pid) {
        processName = process.processName;
      }
    }
    return processName;
  }

  /**
   * Receives events because onCreate registers this object on the default EventBus. It stores the
   * event's login type, account and sid in TokenModel.
   */
  @Subscribe
  public void login(LoginEvent event) {
    TokenModel tm = TokenModel.getInstance();
    tm.setToken(event.loginType, event.loginAccount, event.sid);
  }

  @Subscribe
  public void logout(LogoutEvent event) {
    TokenModel tm = TokenModel.getInstance();
    tm.delToken();

    // 退出后，关闭栈底以外的所有activity
    ActivityManager.getInstance().popToBottom();
    // Posted only after the token is deleted and the stack is unwound.
    EventBus.getDefault().post(new GotoLoginEvent());
  }

  /**
   * Default hooks for subclasses: no image loader, and debug off.
   */
  protected ImageLoader getImageLoader() {
    return null;
  }

  protected boolean isDebug() {
    return false;
  }

  public Activity getCurrentActivity() {
    return mCurrentActivity;
  }

  /**
   * Set from outside and separate from the ActivityManager stack, so the two can differ.
   */
  public void setCurrentActivity(Activity mCurrentActivity) {
    this.mCurrentActivity = mCurrentActivity;
  }
}
