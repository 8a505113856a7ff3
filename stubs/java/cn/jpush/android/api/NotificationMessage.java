package cn.jpush.android.api;

/**
 * Stand-in for the JPush SDK (the push service can't be had): a notification that arrived.
 */
public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{title=" + notificationTitle + ", content=" + notificationContent + "}";
    }
}
