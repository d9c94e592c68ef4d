// Stand-in for the MPush push library (not served): an app's say over JPush notifications and in-app messages.
package com.galdetix.push.thirdjguang.ad;

import android.content.Context;
import cn.jpush.android.api.NotificationMessage;

public interface IJPushAdListener {
    boolean isNeedShowNotification(Context context, NotificationMessage message, String notificationJson);

    void onInAppMessageShow(Context context, NotificationMessage message);

    void onInAppMessageClick(Context context, NotificationMessage message);
}
