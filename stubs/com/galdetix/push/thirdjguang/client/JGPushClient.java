// Stand-in for the MPush push library (not served): the JPush channel's client, over JPushInterface.
package com.galdetix.push.thirdjguang.client;

import android.app.Application;
import android.content.Context;
import com.galdetix.push.common.client.PushClientType;
import com.galdetix.push.common.interfaces.IPushApi;
import cn.jpush.android.api.JPushInterface;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;
import pushcore.StatusReporter;

public class JGPushClient implements IPushApi {
    public JGPushClient() {
    }

    @Override
    public void init(Application application) {
        JPushInterface.init(application);
    }

    @Override
    public void setDebug(boolean debug) {
        JPushInterface.setDebugMode(debug);
    }

    @Override
    public PushClientType getPushClientType() {
        return PushClientType.JPUSH;
    }

    @Override
    public String getRegistrationID(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

    /** Reports what the user did with a message to the push server. */
    @Override
    public void sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        try {
            StatusReporter.send("/push/feedback", new JSONObject().put("regId", getRegistrationID(context))
                    .put("taskId", taskId).put("messageId", messageId).put("actionId", actionId));
        } catch (JSONException ignored) {
        }
    }

    @Override
    public Boolean isPushStopped(Context context, PushClientType type) {
        return JPushInterface.isPushStopped(context);
    }

    @Override
    public void stopPush(Context context) {
        JPushInterface.stopPush(context);
    }

    @Override
    public void startPush(Context context) {
        JPushInterface.resumePush(context);
    }

    @Override
    public void setChannel(Context context, String channel) {
        JPushInterface.setChannel(context, channel);
    }

    @Override
    public void setAlias(Context context, int sequence, String alias) {
        JPushInterface.setAlias(context, sequence, alias);
    }

    @Override
    public void deleteAlias(Context context, String alias, int sequence) {
        JPushInterface.deleteAlias(context, sequence);
    }

    @Override
    public void getAlias(Context context, int sequence) {
        JPushInterface.getAlias(context, sequence);
    }

    @Override
    public void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.setTags(context, sequence, tags);
    }

    @Override
    public void addTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.addTags(context, sequence, tags);
    }

    @Override
    public void deleteTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.deleteTags(context, sequence, tags);
    }

    @Override
    public void getAllTags(Context context, int sequence) {
        JPushInterface.getAllTags(context, sequence);
    }

    @Override
    public void cleanTags(Context context, int sequence) {
        JPushInterface.cleanTags(context, sequence);
    }

    @Override
    public void checkTagBindState(Context context, int sequence, String tag) {
        JPushInterface.checkTagBindState(context, sequence, tag);
    }

    @Override
    public void setBadgeNumber(Context context, int number) {
        JPushInterface.setBadgeNumber(context, number);
    }

    @Override
    public void setLatestNotificationNumber(Context context, int number) {
        JPushInterface.setLatestNotificationNumber(context, number);
    }

    @Override
    public void clearAllNotifications(Context context) {
        JPushInterface.clearAllNotifications(context);
    }

    @Override
    public void clearNotificationById(Context context, int notificationId) {
        JPushInterface.clearNotificationById(context, notificationId);
    }
}
