/*
 * Static start-up routines for the Android application: they fill AppUtils with a context and
 * settings, turn off permission statistics, wire up the push client, pre-initialize UMConfigure
 * and store the privacy-consent flag. initAppSettings has to run before the others, because they
 * depend on values it sets: initPush reads config.AppConfig.debugEnabled, initUmeng reads
 * AppUtils.getChannel(), and the privacy and notification helpers call AppUtils.getContext(). Push
 * callbacks only log, except a notification tap, which goes through handleNotificationOpened to
 * openNotificationLink and may start a view intent for a link carried in the message extras.
 */
package com.ixlalin;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import cn.jiguang.api.utils.JCollectionAuth;

import com.galdetix.epermission.EPermission;
import com.galdetix.push.common.client.PushClientType;
import com.galdetix.push.common.entity.MCmdMessage;
import com.galdetix.push.common.entity.MCustomMessage;
import com.galdetix.push.common.entity.MNotificationMessage;
import com.galdetix.push.common.entity.MPushMessage;
import com.galdetix.push.common.interfaces.IPushMessageListener;
import com.umeng.commonsdk.UMConfigure;

import app.util2.AppLogger;

import app.media.check.AppUtils;

import app.push.PushManager;

import permission.PermissionConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class AppInitializer {

    public static final void initAppSettings(@NotNull Application application) {
        Intrinsics.checkNotNullParameter(application, "application");

        // Init app utils
        AppUtils.setContext(application);
        AppUtils.setAdvertisingId(application.getPackageName());
        AppUtils.setSourceId(AppUtils.getSourceId());
        AppUtils.setConfigVersion(AppUtils.getConfigVersion());
        AppUtils.setFallbackDeviceId("healo");
        // The channel is the app_name string resource; initUmeng passes it to UMConfigure.preInit,
        // and getAppConfig in MessageChannelHandler reports it as channel.
        AppUtils.setChannel(application.getString(R.string.app_name));
        AppUtils.setPrefName("gf_default");

        // Copies the logger's enabled state into a shared flag that initPush reads to set the push
        // manager's debug mode, so calling initPush first would use whatever value the flag held
        // before.
        config.AppConfig.debugEnabled =
                AppLogger.Companion.isEnabled();
    }

    public static final void initEPermission(@NotNull Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        // Statistics are switched off in both EPermission and PermissionConfig before
        // EPermission.init runs with the application.
        EPermission.setStatistic(false);
        PermissionConfig.setStatistic(false);
        EPermission.init(application);
    }

    public static final void initPush(@NotNull Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        PushManager.INSTANCE.setDebug(config.AppConfig.debugEnabled);
        // Collection authorization is enabled before the listener is registered and before
        // PushManager.init runs; a failure there is caught inside setJiguangAuth, so push setup
        // carries on.
        setJiguangAuth(application, true);
        // Every callback logs its arguments through PushManager, and only onNotifyMessageOpened
        // does more, by handing the message to handleNotificationOpened.
        PushManager.INSTANCE.registerListener(new IPushMessageListener() {
            @Override
            public void onConnected(@Nullable Context context, boolean isConnected, @Nullable PushClientType pushClientType) {
                PushManager.INSTANCE.log("InitUtils >> onConnected: isConnected=" + isConnected + ", pushClientType=" + pushClientType);
            }

            @Override
            public void onRegister(@Nullable Context context, @Nullable String registrationId, @Nullable PushClientType pushClientType) {
                PushManager.INSTANCE.log("InitUtils >> onRegister: registrationId=" + registrationId + ", pushClientType=" + pushClientType);
            }

            @Override
            public void onMessage(@Nullable Context context, @Nullable MCustomMessage customMessage, @Nullable PushClientType pushClientType) {
                PushManager.INSTANCE.log("InitUtils >> onMessage 收到自定义消息: customMessage=" + customMessage + ", pushClientType=" + pushClientType);
            }

            @Override
            public void onNotifyMessageArrived(@Nullable Context context, @Nullable MNotificationMessage message, @Nullable PushClientType pushClientType) {
                PushManager.INSTANCE.log("InitUtils >> onNotifyMessageArrived: message=" + message + ", pushClientType=" + pushClientType);
            }

            @Override
            public void onNotifyMessageDismiss(@Nullable Context context, @Nullable MNotificationMessage message, @Nullable PushClientType pushClientType) {
                PushManager.INSTANCE.log("InitUtils >> onNotifyMessageDismiss: message=" + message + ", pushClientType=" + pushClientType);
            }

            @Override
            public void onNotifyMessageOpened(@Nullable Context context, @Nullable MNotificationMessage message, @Nullable PushClientType pushClientType) {
                PushManager.INSTANCE.log("InitUtils >> onNotifyMessageOpened 点击通知: message=" + message + ", pushClientType=" + pushClientType);
                // The message may be null; openNotificationLink treats null the same as a message
                // without extras.
                AppInitializer.handleNotificationOpened(message);
            }

            @Override
            public void onTagOperatorResult(@Nullable Context context, @Nullable MPushMessage message, @Nullable PushClientType pushClientType) {
                PushManager.INSTANCE.log("InitUtils >> onTagOperatorResult: message=" + message + ", pushClientType=" + pushClientType);
            }

            @Override
            public void onAliasOperatorResult(@Nullable Context context, @Nullable MPushMessage message, @Nullable PushClientType pushClientType) {
                PushManager.INSTANCE.log("InitUtils >> onAliasOperatorResult: message=" + message + ", pushClientType=" + pushClientType);
            }

            @Override
            public void onCheckTagOperatorResult(@Nullable Context context, @Nullable MPushMessage message, @Nullable PushClientType pushClientType) {
                PushManager.INSTANCE.log("InitUtils >> onCheckTagOperatorResult: message=" + message + ", pushClientType=" + pushClientType);
            }

            @Override
            public void onFeedbackOperatorResult(@Nullable Context context, @Nullable MPushMessage message, @Nullable PushClientType pushClientType) {
                PushManager.INSTANCE.log("InitUtils >> onFeedbackOperatorResult: message=" + message + ", pushClientType=" + pushClientType);
            }

            @Override
            public void onCommandResult(@Nullable Context context, @Nullable MCmdMessage message, @Nullable PushClientType pushClientType) {
                PushManager.INSTANCE.log("InitUtils >> onCommandResult: message=" + message + ", pushClientType=" + pushClientType);
            }
        });
        PushManager.INSTANCE.init(application);
    }

    public static final void initUmeng(@NotNull Application application) {
        // The key comes from the umeng_key string resource, and the channel is the value
        // initAppSettings stored in AppUtils.
        Intrinsics.checkNotNullParameter(application, "application");
        // The third argument of preInit is the channel.
        UMConfigure.preInit(application,
                AppConfig.Companion.getUmengKey(application),
                AppUtils.getChannel());
    }

    public static final void setJiguangAuth(@NotNull Context context, boolean isAuth) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Any Throwable from the SDK, errors included, is caught and printed, so a missing or
        // failing library does not abort the caller.
        try {
            JCollectionAuth.setAuth(context, isAuth);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static final boolean isPrivacyAgreed() {
        // Both privacy methods use the same preferences file and key, so this reads the flag that
        // setPrivacyAgreed writes, and it returns the default false until that write happens.
        SharedPreferences preferences = AppUtils.getContext().getSharedPreferences("Main", 0);
        return preferences.getBoolean("AndroidPrivacyAgreed", false);
    }

    /**
     * Only ever stores true, and no method here clears it; apply writes to disk in the background,
     * but isPrivacyAgreed sees the new value at once.
     */
    public static final void setPrivacyAgreed() {
        SharedPreferences preferences = AppUtils.getContext().getSharedPreferences("Main", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("AndroidPrivacyAgreed", true);
        editor.apply();
    }

    /**
     * Entry point for notification taps coming from the push listener; all the work is delegated
     * to openNotificationLink.
     */
    public static final void handleNotificationOpened(MNotificationMessage message) {
        openNotificationLink(message);
    }

    public static final void openNotificationLink(MNotificationMessage message) {
        // A null message or blank extras leaves hasExtras false, and the method returns without
        // starting anything.
        String extras = message != null ? message.notificationExtras : null;
        PushManager.INSTANCE.log("InitUtils >> handleNotifyMessageOpened: extras");
        boolean hasExtras = extras != null && !StringsKt.isBlank(extras);
        if (hasExtras) {
            try {
                // The extras must be a JSON object with a non-blank link. For example, extras
                // {"title":"x"} has no link, so nothing starts, and text that is not JSON throws,
                // which the catch below only logs.
                JSONObject jsonExtras = new JSONObject(extras);
                String link = jsonExtras.optString("link");
                if (link != null && !StringsKt.isBlank(link)) {
                    // The link is parsed as a URI and opened with a view intent started from the
                    // AppUtils context; any failure, such as no activity handling the URI, lands
                    // in the catch and is logged.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                    intent.addFlags(268435456);
                    AppUtils.getContext().startActivity(intent);
                }
            } catch (Throwable e) {
                PushManager.INSTANCE.log("InitUtils >> handleNotifyMessageOpened error: " + e);
            }

        }
    }

}
