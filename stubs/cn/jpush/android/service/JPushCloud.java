// Stand-in for the JPush Android SDK (not served): the JPush server and service that push to this device. It
// delivers each event as a broadcast to the receiver the app declares for cn.jpush.android.intent.RECEIVER_MESSAGE.
// Kinds: register, connected, message, notificationArrived, notificationOpened, notificationDismiss, command,
// tag, checkTag, alias.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import cn.jpush.android.api.CmdMessage;
import java.io.Serializable;

public final class JPushCloud {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVER_MESSAGE";

    private JPushCloud() {
    }

    public static void deliver(Context context, String kind, Serializable data) {
        send(context, new Intent(ACTION).putExtra("kind", kind).putExtra("data", data));
    }

    public static void deliverCommand(Context context, int cmd, int errorCode, String msg, Bundle extra) {
        send(context, new Intent(ACTION).putExtra("kind", "command").putExtra("cmd", cmd)
                .putExtra("errorCode", errorCode).putExtra("msg", msg).putExtra("extra", extra));
    }

    private static void send(Context context, Intent intent) {
        String pkg = context.getPackageName();
        context.sendBroadcast(intent.setPackage(pkg).addCategory(pkg));
    }

    static CmdMessage command(Intent intent) {
        CmdMessage message = new CmdMessage();
        message.cmd = intent.getIntExtra("cmd", 0);
        message.errorCode = intent.getIntExtra("errorCode", 0);
        message.msg = intent.getStringExtra("msg");
        message.extra = intent.getBundleExtra("extra");
        return message;
    }
}
