/*
 * Implements each IPushMessageListener callback shown here as a debug log line through
 * PushManager.INSTANCE.log, so with debug off each callback has no visible effect. No state is
 * kept and nothing is forwarded; the pushClientType argument only appears in the message. Each
 * line names the callback and appends the arguments by string concatenation, so null arguments
 * print as "null".
 */
package app.push;

import android.content.Context;

import com.galdetix.push.common.client.PushClientType;
import com.galdetix.push.common.entity.MCmdMessage;
import com.galdetix.push.common.entity.MCustomMessage;
import com.galdetix.push.common.entity.MNotificationMessage;
import com.galdetix.push.common.entity.MPushMessage;
import com.galdetix.push.common.interfaces.IPushMessageListener;

import org.jetbrains.annotations.Nullable;

public class PushMessageListener implements IPushMessageListener {
    /**
     * The parameter named PushClientType keeps its type meaning in the signature, but inside the
     * body the name refers to this argument.
     */
    @Override
    public void onCheckTagOperatorResult(@Nullable Context context, @Nullable MPushMessage mPushMessage, @Nullable PushClientType PushClientType) {
        PushManager.INSTANCE.log("MPushMsgListener >> onCheckTagOperatorResult: message=" + mPushMessage + ", pushClientType=" + PushClientType);
    }

    @Override
    public void onTagOperatorResult(@Nullable Context context, @Nullable MPushMessage mPushMessage, @Nullable PushClientType PushClientType) {
        PushManager.INSTANCE.log("MPushMsgListener >> onTagOperatorResult: message=" + mPushMessage + ", pushClientType=" + PushClientType);
    }

    @Override
    public void onFeedbackOperatorResult(@Nullable Context context, @Nullable MPushMessage mPushMessage, @Nullable PushClientType PushClientType) {
        PushManager.INSTANCE.log("MPushMsgListener >> onFeedbackOperatorResult: message=" + mPushMessage + ", pushClientType=" + PushClientType);
    }

    @Override
    public void onAliasOperatorResult(@Nullable Context context, @Nullable MPushMessage mPushMessage, @Nullable PushClientType PushClientType) {
        PushManager.INSTANCE.log("MPushMsgListener >> onAliasOperatorResult: message=" + mPushMessage + ", pushClientType=" + PushClientType);
    }

    /**
     * Custom messages are only logged. PushMessageMapper.customMessageToMap is not called here, so
     * no field is extracted.
     */
    @Override
    public void onMessage(@Nullable Context context, @Nullable MCustomMessage mCustomMessage, @Nullable PushClientType PushClientType) {
        PushManager.INSTANCE.log("MPushMsgListener >> onMessage 收到自定义消息: customMessage=" + mCustomMessage + ", pushClientType=" + PushClientType);
    }

    /**
     * The MCmdMessage is logged as a whole; its cmd and errorCode fields are not read here.
     */
    @Override
    public void onCommandResult(@Nullable Context context, @Nullable MCmdMessage mCmdMessage, @Nullable PushClientType PushClientType) {
        PushManager.INSTANCE.log("MPushMsgListener >> onCommandResult: message=" + mCmdMessage + ", pushClientType=" + PushClientType);
    }

    /**
     * Arrived, opened and dismissed notifications all get the same treatment: the
     * MNotificationMessage is logged through string concatenation and then dropped.
     */
    @Override
    public void onNotifyMessageArrived(@Nullable Context context, @Nullable MNotificationMessage mNotificationMessage, @Nullable PushClientType PushClientType) {
        PushManager.INSTANCE.log("MPushMsgListener >> onNotifyMessageArrived: message=" + mNotificationMessage + ", pushClientType=" + PushClientType);
    }

    @Override
    public void onNotifyMessageOpened(@Nullable Context context, @Nullable MNotificationMessage mNotificationMessage, @Nullable PushClientType PushClientType) {
        PushManager.INSTANCE.log("MPushMsgListener >> onNotifyMessageOpened 点击通知: message=" + mNotificationMessage + ", pushClientType=" + PushClientType);
    }

    @Override
    public void onNotifyMessageDismiss(@Nullable Context context, @Nullable MNotificationMessage mNotificationMessage, @Nullable PushClientType PushClientType) {
        PushManager.INSTANCE.log("MPushMsgListener >> onNotifyMessageDismiss: message=" + mNotificationMessage + ", pushClientType=" + PushClientType);
    }

    /**
     * The registration id is printed in full whenever debug logging is on.
     */
    @Override
    public void onRegister(@Nullable Context context, @Nullable String s, @Nullable PushClientType PushClientType) {
        PushManager.INSTANCE.log("MPushMsgListener >> onRegister: registrationId=" + s + ", pushClientType=" + PushClientType);
    }

    /**
     * isConnected is a primitive, so it always prints as true or false, unlike the nullable
     * arguments of the other callbacks.
     */
    @Override
    public void onConnected(@Nullable Context context, boolean isConnected, @Nullable PushClientType PushClientType) {
        PushManager.INSTANCE.log("MPushMsgListener >> onConnected: isConnected=" + isConnected + ", pushClientType=" + PushClientType);
    }
}
