// Stand-in for the JPush Android SDK (not served): the receiver base class. onReceive hands each event from
// JPushCloud to its callback; a notification that arrives is shown when isNeedShowNotification allows it.
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Object data = intent.getSerializableExtra("data");
        switch (String.valueOf(intent.getStringExtra("kind"))) {
            case "register": onRegister(context, (String) data); break;
            case "connected": onConnected(context, (Boolean) data); break;
            case "message": onMessage(context, (CustomMessage) data); break;
            case "notificationArrived": {
                NotificationMessage message = (NotificationMessage) data;
                if (isNeedShowNotification(context, message, null)) {
                    show(context, message);
                }
                onNotifyMessageArrived(context, message);
                break;
            }
            case "notificationOpened": onNotifyMessageOpened(context, (NotificationMessage) data); break;
            case "notificationDismiss": onNotifyMessageDismiss(context, (NotificationMessage) data); break;
            case "command": onCommandResult(context, JPushCloud.command(intent)); break;
            case "tag": onTagOperatorResult(context, (JPushMessage) data); break;
            case "checkTag": onCheckTagOperatorResult(context, (JPushMessage) data); break;
            case "alias": onAliasOperatorResult(context, (JPushMessage) data); break;
            default: break;
        }
    }

    private static void show(Context context, NotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This stub posts every shown notification on one fixed channel with only the app icon,
        // title and text, whereas JPush builds it from the style, channel and extras the message
        // carries.
        manager.createNotificationChannel(new NotificationChannel("jpush", "JPush", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(message.notificationId, new Notification.Builder(context, "jpush")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent)
                .build());
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public boolean isNeedShowNotification(Context context, NotificationMessage message, String notificationJson) {
        return true;
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    /**
     * Never called from onReceive in this stub, while JPush calls it when an in-app message is
     * shown.
     */
    public void onInAppMessageShow(Context context, NotificationMessage message) {
    }

    public void onInAppMessageClick(Context context, NotificationMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
