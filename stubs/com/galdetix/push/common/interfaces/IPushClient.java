// Stand-in for the MPush push library (not served): the operations of a push client.
package com.galdetix.push.common.interfaces;

import android.content.Context;
import com.galdetix.push.common.client.PushClientType;
import java.util.Set;

public interface IPushClient {
    void sendFeedbackMessage(Context context, String taskId, String messageId, int actionId);

    /** Null when no client of that type exists. */
    Boolean isPushStopped(Context context, PushClientType type);

    void stopPush(Context context);

    void startPush(Context context);

    void setChannel(Context context, String channel);

    void setAlias(Context context, int sequence, String alias);

    void deleteAlias(Context context, String alias, int sequence);

    void getAlias(Context context, int sequence);

    void setTags(Context context, int sequence, Set<String> tags);

    void addTags(Context context, int sequence, Set<String> tags);

    void deleteTags(Context context, int sequence, Set<String> tags);

    void getAllTags(Context context, int sequence);

    void cleanTags(Context context, int sequence);

    void checkTagBindState(Context context, int sequence, String tag);

    void setBadgeNumber(Context context, int number);

    void setLatestNotificationNumber(Context context, int number);

    void clearAllNotifications(Context context);

    void clearNotificationById(Context context, int notificationId);
}
