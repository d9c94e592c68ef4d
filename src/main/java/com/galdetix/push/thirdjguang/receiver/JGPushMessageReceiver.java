/*
 * Receives JPush SDK callbacks, logs them, records analytics for arrivals and dismissals, and
 * passes each event on to the rest of the push library. Message and operation results are
 * converted into the library's own types and handed to the IPushMessageListener held by
 * PushManager, tagged as JPUSH. Display decisions and in-app message events go to the ad listener
 * from JPushAdManager instead, which also receives the connection state. Both listeners are looked
 * up on every callback, so one registered after startup is still reached. When none is set, the
 * event ends after logging and analytics.
 */
package com.galdetix.push.thirdjguang.receiver;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.galdetix.push.common.client.PushClientType;
import com.galdetix.push.common.interfaces.IPushMessageListener;
import com.galdetix.push.thirdjguang.ad.IJPushAdListener;

import java.util.HashMap;
import java.util.Map;

import utils.ThreadUtils;

import analytics.Analytics;

import converter.CmdMessageConverter;
import converter.CustomMessageConverter;
import converter.JPushMessageConverter;
import converter.NotificationMessageConverter;

import jpushad.JPushAdManager;

import push.client.PushManager;
import pushclient.PushNotificationOpener;
import pushclient.PushStateManager;
import pushclient.TokenStore;

public class JGPushMessageReceiver extends JPushMessageReceiver {

    /**
     * Prefixed straight onto every log line with no separator, giving lines such as
     * "JGPushMessageReceiver_onMessage:...".
     */
    private static final String TAG = "JGPushMessageReceiver_";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // This counter fires before the null check, so a null message is still counted as
        // received.
        Analytics.trackSimpleEvent(PushManager.getInstance().getApplication(), "push_sdk_message_receive");
        // If the message is null the map stays empty, and both show events below are still
        // recorded with no fields.
        Map<String,String> map=new HashMap<>();
        if (customMessage != null){
            ThreadUtils.log(TAG + "onMessage:" + customMessage.toString());
            // Custom messages carry no title here, so an empty title keeps the same keys as the
            // notification path.
            map.put("title","");
            map.put("msgid",customMessage.messageId);
            map.put("channel","jiguang");
            // The registration id is read from JPushInterface on each message rather than cached.
            map.put("channeluserid",cn.jpush.android.api.JPushInterface.getRegistrationID(context));
            map.put("abperemeter",customMessage.extra);
            // "notify" marks custom messages; onNotifyMessageArrived uses "notice" so the two
            // kinds can be told apart in analytics.
            map.put("msgtype","notify");
        }
        // The same map feeds both trackEvent and trackShow, so the two records share identical
        // fields.
        Analytics.trackEvent(PushManager.getInstance().getApplication(),"ts","tssdk","tzlzs","show",map);
        Analytics.trackShow(PushManager.getInstance().getApplication(),"show",map);
        IPushMessageListener listener = PushManager.getInstance().getMessageListener();
        if (listener != null){
            // Converting first means the listener receives the library's message type, and the
            // JPUSH tag tells a listener shared with other clients where the event came from.
            listener.onMessage(context, CustomMessageConverter.convert(customMessage), PushClientType.JPUSH);
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        // Same flow as onMessage, but the map takes the title and extras from the notification.
        Analytics.trackSimpleEvent(PushManager.getInstance().getApplication(), "push_sdk_notify_message_arrive");
        Map<String,String> map=new HashMap<>();
        if (notificationMessage != null){
            ThreadUtils.log(TAG + "onNotifyMessageArrived:" + notificationMessage.toString());
            map.put("title",notificationMessage.notificationTitle);
            map.put("msgid",notificationMessage.msgId);
            map.put("channel","jiguang");
            map.put("channeluserid",cn.jpush.android.api.JPushInterface.getRegistrationID(context));
            // Notification extras go under the same "abperemeter" key that custom messages use for
            // their extra field.
            map.put("abperemeter",notificationMessage.notificationExtras);
            map.put("msgtype","notice");
        }
        Analytics.trackEvent(PushManager.getInstance().getApplication(),"ts","tssdk","tzlzs","show",map);
        Analytics.trackShow(PushManager.getInstance().getApplication(),"show",map);
        IPushMessageListener listener = PushManager.getInstance().getMessageListener();
        if (listener != null){
            listener.onNotifyMessageArrived(context, NotificationMessageConverter.convert(notificationMessage), PushClientType.JPUSH);
        }
    }

    @Override
    public boolean isNeedShowNotification(Context context, NotificationMessage notificationMessage, String notificationJson) {
        // A registered ad listener fully replaces JPush's own decision; its boolean is returned as
        // is.
        IJPushAdListener jPushAdListener = JPushAdManager.getInstance().getAdListener();
        boolean b;
        if (jPushAdListener != null) {
            b = jPushAdListener.isNeedShowNotification(context, notificationMessage, notificationJson);
            ThreadUtils.log(TAG + ", isNeedShowNotification: " + b);
        } else {
            ThreadUtils.log(TAG + ", isNeedShowNotification: use jpush rule");
            // 用户不处理，走极光默认规则过滤
            b = super.isNeedShowNotification(context, notificationMessage,  notificationJson);
        }
        return b;
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        if (notificationMessage != null){
            ThreadUtils.log(TAG + "onNotifyMessageOpened:" + notificationMessage.toString());
        }
        Bundle bundle = new Bundle();
        // putSerializable needs a Serializable value, so the converted message type must implement
        // it to be stored in the Bundle.
        bundle.putSerializable("m_push_activity_message", NotificationMessageConverter.convert(notificationMessage));
        PushNotificationOpener.openNotification(context, bundle);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        // Dismissals are counted with a simple event only, with no field map.
        Analytics.trackSimpleEvent(PushManager.getInstance().getApplication(), "push_sdk_notify_message_dismiss");
        if (notificationMessage != null){
            ThreadUtils.log(TAG + "onNotifyMessageDismiss:" + notificationMessage.toString());
        }
        IPushMessageListener listener = PushManager.getInstance().getMessageListener();
        if (listener != null){
            listener.onNotifyMessageDismiss(context, NotificationMessageConverter.convert(notificationMessage), PushClientType.JPUSH);
        }
    }

    @Override
    public void onRegister(Context context, String s) {
        // The registration id is forwarded unchanged; TokenStore is written only from command
        // results, never here.
        ThreadUtils.log(TAG + "onRegister  registrationId:" + s);

        IPushMessageListener listener = PushManager.getInstance().getMessageListener();
        if (listener != null){
            listener.onRegister(context, s, PushClientType.JPUSH);
        }
    }

    @Override
    public void onConnected(Context context, boolean b) {
        ThreadUtils.log(TAG + "onConnected  isConnected:" + b);

        IPushMessageListener listener = PushManager.getInstance().getMessageListener();
        if (listener != null){
            listener.onConnected(context, b, PushClientType.JPUSH);
        }
        // The ad manager's connection flag is updated whether or not a message listener exists.
        JPushAdManager.getInstance().setConnected(b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        if (cmdMessage != null) {
            ThreadUtils.log(TAG + "onCommandResult:" + cmdMessage.toString());
        }
        // Command 10000 carries a vendor channel token and its platform code
        if(cmdMessage!=null&&cmdMessage.cmd==10000){
            if(cmdMessage.extra!= null){
                // Bundle.getInt returns 0 when "platform" is missing, and mapPlatform turns 0 into
                // UNKNOW.
                String token=cmdMessage.extra.getString("token");
                TokenStore.saveToken(mapPlatform(cmdMessage.extra.getInt("platform")),token);
                // The token-received flag is set whenever extra is present, including when "token"
                // itself is absent.
                PushStateManager.getInstance().setTokenReceived(true);
            }
        }

        // Every command result, including command 10000, still reaches the listener after any
        // token handling.
        IPushMessageListener listener = PushManager.getInstance().getMessageListener();
        if (listener != null){
            listener.onCommandResult(context, CmdMessageConverter.convert(cmdMessage), PushClientType.JPUSH);
        }
    }

    @Override
    public void onInAppMessageShow(Context context, NotificationMessage notificationMessage) {
        // JPush's default handling runs first, then the ad listener is notified.
        super.onInAppMessageShow(context, notificationMessage);
        if (notificationMessage != null){
            ThreadUtils.log(TAG + ", onInAppMessageShow: " + notificationMessage.toString());
        }

        IJPushAdListener jPushAdListener = JPushAdManager.getInstance().getAdListener();
        if (jPushAdListener != null) {
            jPushAdListener.onInAppMessageShow(context, notificationMessage);
        }
    }

    @Override
    public void onInAppMessageClick(Context context, NotificationMessage notificationMessage) {
        // Same order as onInAppMessageShow: super first, then the ad listener.
        super.onInAppMessageClick(context, notificationMessage);
        if (notificationMessage != null){
            ThreadUtils.log(TAG + ", onInAppMessageClick: " + notificationMessage.toString());
        }

        IJPushAdListener jPushAdListener = JPushAdManager.getInstance().getAdListener();
        if (jPushAdListener != null) {
            jPushAdListener.onInAppMessageClick(context, notificationMessage);
        }
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Tag, tag-check and alias results are not logged; after super they are only converted and
        // forwarded.
        super.onTagOperatorResult(context, jPushMessage);

        IPushMessageListener listener = PushManager.getInstance().getMessageListener();
        if (listener != null){
            listener.onTagOperatorResult(context, JPushMessageConverter.convert(jPushMessage), PushClientType.JPUSH);
        }
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);

        IPushMessageListener listener = PushManager.getInstance().getMessageListener();
        if (listener != null){
            listener.onCheckTagOperatorResult(context, JPushMessageConverter.convert(jPushMessage), PushClientType.JPUSH);
        }
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);

        IPushMessageListener listener = PushManager.getInstance().getMessageListener();
        if (listener != null){
            listener.onAliasOperatorResult(context, JPushMessageConverter.convert(jPushMessage), PushClientType.JPUSH);
        }
    }

    // Maps the JPush vendor platform code to the push client type
    private PushClientType mapPlatform(int platform) {
        if(platform==1){
            return  PushClientType.XIAOMI;
        }else if(platform== 2){
            return  PushClientType.HUAWEI;
        }else if(platform== 3){
            return  PushClientType.MEIZU;
        }else if(platform== 4){
            return  PushClientType.OPPO;
        }else if(platform==5 ){
            return  PushClientType.VIVO;
        }else if(platform==7){
            return  PushClientType.HONOR;
        }
        return PushClientType.UNKNOW;
    }
}
