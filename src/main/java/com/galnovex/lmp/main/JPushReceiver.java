/*
 * Passes each arriving push notification to the JPush base receiver first, then posts an empty
 * PushEvent on the default EventBus so subscribers can react.
 */
package com.galnovex.lmp.main;

import android.content.Context;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.galnovex.lmp.event.PushEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 极光推送-广播
 */

public class JPushReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        EventBus.getDefault().post(new PushEvent());
    }
}
