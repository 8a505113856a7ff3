/*
 * Keeps a process-wide stack of activities, ordered by when each was last resumed. The stack is
 * fed by lifecycle callbacks that the application registers from callbacksDelegate. Resuming moves
 * an activity to the top, and destruction removes it. Callers use the stack to find the current
 * activity, to finish everything above the lowest live one, or to finish all and end the process.
 */
package com.galnovex.base;

import android.app.Activity;
import android.os.Bundle;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class ActivityManager {
  private static ActivityManager sActivityManager;

  /**
   * Index 0 is the bottom and the last pushed element is the top. The stack stays empty until
   * callbacksDelegate is registered.
   */
  private Stack<Activity> mActivities = new Stack<>();

  private ActivityManager() {
    ;
  }

  public static ActivityManager getInstance() {
    if (sActivityManager == null) {
      synchronized (ActivityManager.class) {
        if (sActivityManager == null) {
          sActivityManager = new ActivityManager();
        }
      }
    }

    return sActivityManager;
  }

  protected android.app.Application.ActivityLifecycleCallbacks callbacksDelegate = new android.app.Application.ActivityLifecycleCallbacks() {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
      // Removing first keeps each activity in the stack at most once, so a resumed activity moves
      // to the top instead of being duplicated.
      if (mActivities.contains(activity)) {
        mActivities.remove(activity);
      }
      mActivities.push(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
      mActivities.remove(activity);
      // Each destruction clears every sticky event on the default EventBus, not only events tied
      // to this activity.
      EventBus.getDefault().removeAllStickyEvents();
    }
  };

  @SuppressWarnings("unchecked")
  public <T extends Activity> T current() {
    Activity current = null;

    // Walks from the top down and stops at the first activity that is not finishing. If all are
    // finishing, the bottom one is returned anyway, and an empty stack gives null.
    for (int i = mActivities.size(); i > 0; i--) {
      current = mActivities.get(i - 1);
      if (!current.isFinishing()) {
        break;
      }
    }

    return (T) current;
  }

  public void clear() {
    for (Activity activity : mActivities) {
      activity.finish();
    }

    mActivities.clear();
  }

  public Activity popToBottom() {
    // index of the lowest activity that is not finishing (size if all are finishing)
    int height = mActivities.size();
    for (int i = 0; i < mActivities.size(); i++) {
      Activity activity = mActivities.get(i);
      if (!activity.isFinishing()) {
        height = i;
        break;
      }
    }

    // With [A finishing, B, C, D], height is 1, so D and then C are popped and finished and B is
    // returned. If all are finishing, nothing is popped. An empty stack makes peek throw
    // EmptyStackException.
    while (mActivities.size() > height + 1) {
      Activity activity = mActivities.pop();
      activity.finish();
    }

    return mActivities.peek();
  }

  public void exit() {
    try {
      for (Activity activity : mActivities) {
        if (activity != null) {
          activity.finish();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Runs even if finishing an activity throws, so the process always exits with status 0.
      System.exit(0);
    }
  }
}
