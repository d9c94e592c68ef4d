// Stand-in for the JPush Android SDK (not served): a notification as JPush delivers it.
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String appkey, msgId, notificationContent, notificationTitle, notificationSmallIcon, notificationLargeIcon,
            notificationExtras, notificationBigText, notificationBigPicPath, notificationInbox, notificationCategory,
            developerArg0, appId, notificationChannelId, notificationTag;
    public int notificationAlertType, notificationStyle, notificationBuilderId, notificationPriority, notificationId,
            platform, notificationType;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", notificationId=" + notificationId + ", title=" + notificationTitle
                + ", content=" + notificationContent + ", extras=" + notificationExtras + "}";
    }
}
