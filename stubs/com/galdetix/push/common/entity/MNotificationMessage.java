// Stand-in for the MPush push library (not served): a notification, copied from the channel's own message.
package com.galdetix.push.common.entity;

import java.io.Serializable;

public class MNotificationMessage implements Serializable {
    public String appkey, msgId, notificationContent, notificationTitle, notificationSmallIcon, notificationLargeIcon,
            notificationExtras, notificationBigText, notificationBigPicPath, notificationInbox, notificationCategory,
            developerArg0, appId, notificationChannelId, taskId, pushChannel, regId, notificationUrl, openActivity, custom;
    public int notificationAlertType, notificationStyle, notificationBuilderId, notificationPriority, notificationId,
            platform, notificationType;

    @Override
    public String toString() {
        return "MNotificationMessage{msgId=" + msgId + ", title=" + notificationTitle + ", content=" + notificationContent
                + ", extras=" + notificationExtras + "}";
    }
}
