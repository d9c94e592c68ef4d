// Stand-in for the MPush push library (not served): JPush notification to the library's.
package converter;

import cn.jpush.android.api.NotificationMessage;
import com.galdetix.push.common.entity.MNotificationMessage;

public final class NotificationMessageConverter {
    public static MNotificationMessage convert(NotificationMessage in) {
        if (in == null) {
            return null;
        }
        MNotificationMessage out = new MNotificationMessage();
        out.appkey = in.appkey;
        out.msgId = in.msgId;
        out.notificationContent = in.notificationContent;
        out.notificationAlertType = in.notificationAlertType;
        out.notificationTitle = in.notificationTitle;
        out.notificationSmallIcon = in.notificationSmallIcon;
        out.notificationLargeIcon = in.notificationLargeIcon;
        out.notificationExtras = in.notificationExtras;
        out.notificationStyle = in.notificationStyle;
        out.notificationBuilderId = in.notificationBuilderId;
        out.notificationBigText = in.notificationBigText;
        out.notificationBigPicPath = in.notificationBigPicPath;
        out.notificationInbox = in.notificationInbox;
        out.notificationPriority = in.notificationPriority;
        out.notificationCategory = in.notificationCategory;
        out.notificationId = in.notificationId;
        out.developerArg0 = in.developerArg0;
        out.platform = in.platform;
        out.appId = in.appId;
        out.notificationType = in.notificationType;
        out.notificationChannelId = in.notificationChannelId;
        out.pushChannel = "jiguang";
        return out;
    }
}
