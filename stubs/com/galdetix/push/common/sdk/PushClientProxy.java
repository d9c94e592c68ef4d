// Stand-in for the MPush push library (not served): one client over every push channel the app has; each
// operation goes to all of them.
package com.galdetix.push.common.sdk;

import android.app.Application;
import android.content.Context;
import com.galdetix.push.common.client.PushClientType;
import com.galdetix.push.common.interfaces.IPushApi;
import com.galdetix.push.common.interfaces.IPushClient;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import push.client.PushClientFactory;

public class PushClientProxy implements IPushClient {
    private final List<IPushApi> pushApis = new CopyOnWriteArrayList<>();
    private boolean debug;

    public void init(Application application) {
        if (pushApis.isEmpty()) {
            IPushApi api = PushClientFactory.createPushClient(PushClientType.JPUSH);
            if (api != null) {
                pushApis.add(api);
            }
        }
        for (IPushApi api : pushApis) {
            api.setDebug(debug);
            api.init(application);
        }
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
        for (IPushApi api : pushApis) {
            api.setDebug(debug);
        }
    }

    public List<IPushApi> getPushApis() {
        return pushApis;
    }

    @Override
    public void sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        for (IPushApi api : pushApis) api.sendFeedbackMessage(context, taskId, messageId, actionId);
    }

    @Override
    public Boolean isPushStopped(Context context, PushClientType type) {
        for (IPushApi api : pushApis) {
            if (api.getPushClientType() == type) return api.isPushStopped(context, type);
        }
        return null;
    }

    @Override
    public void stopPush(Context context) {
        for (IPushApi api : pushApis) api.stopPush(context);
    }

    @Override
    public void startPush(Context context) {
        for (IPushApi api : pushApis) api.startPush(context);
    }

    @Override
    public void setChannel(Context context, String channel) {
        for (IPushApi api : pushApis) api.setChannel(context, channel);
    }

    @Override
    public void setAlias(Context context, int sequence, String alias) {
        for (IPushApi api : pushApis) api.setAlias(context, sequence, alias);
    }

    @Override
    public void deleteAlias(Context context, String alias, int sequence) {
        for (IPushApi api : pushApis) api.deleteAlias(context, alias, sequence);
    }

    @Override
    public void getAlias(Context context, int sequence) {
        for (IPushApi api : pushApis) api.getAlias(context, sequence);
    }

    @Override
    public void setTags(Context context, int sequence, Set<String> tags) {
        for (IPushApi api : pushApis) api.setTags(context, sequence, tags);
    }

    @Override
    public void addTags(Context context, int sequence, Set<String> tags) {
        for (IPushApi api : pushApis) api.addTags(context, sequence, tags);
    }

    @Override
    public void deleteTags(Context context, int sequence, Set<String> tags) {
        for (IPushApi api : pushApis) api.deleteTags(context, sequence, tags);
    }

    @Override
    public void getAllTags(Context context, int sequence) {
        for (IPushApi api : pushApis) api.getAllTags(context, sequence);
    }

    @Override
    public void cleanTags(Context context, int sequence) {
        for (IPushApi api : pushApis) api.cleanTags(context, sequence);
    }

    @Override
    public void checkTagBindState(Context context, int sequence, String tag) {
        for (IPushApi api : pushApis) api.checkTagBindState(context, sequence, tag);
    }

    @Override
    public void setBadgeNumber(Context context, int number) {
        for (IPushApi api : pushApis) api.setBadgeNumber(context, number);
    }

    @Override
    public void setLatestNotificationNumber(Context context, int number) {
        for (IPushApi api : pushApis) api.setLatestNotificationNumber(context, number);
    }

    @Override
    public void clearAllNotifications(Context context) {
        for (IPushApi api : pushApis) api.clearAllNotifications(context);
    }

    @Override
    public void clearNotificationById(Context context, int notificationId) {
        for (IPushApi api : pushApis) api.clearNotificationById(context, notificationId);
    }
}
