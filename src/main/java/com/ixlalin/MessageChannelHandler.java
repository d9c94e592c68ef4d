/*
 * Bridges Dart code and the Android host over a method channel named com.ixlalin. Incoming calls
 * reach onMethodCall, which dispatches on the method name and answers through the Result with app
 * configuration, locale data, share actions or a privacy flag write, and with an error for an
 * unknown name. Outgoing events go through the static sendEvent, which uses the channel stored by
 * the most recently constructed handler, so events sent before any handler exists are dropped.
 */
package com.ixlalin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.ads.ConvertSdkInit;

import app.util2.AppLogger;
import app.util2.ShareHelper;

import app.media.check.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessageChannelHandler implements MethodChannel.MethodCallHandler {

    public static final String CHANNEL_NAME = "com.ixlalin";

    @NotNull
    public final Activity activity;

    @NotNull
    public final MethodChannel methodChannel;

    @NotNull
    public static final ChannelSender Companion = new ChannelSender();

    /**
     * Shared by all instances: each constructor overwrites it, and it stays null until the first
     * handler is built.
     */
    @Nullable
    public static MethodChannel currentChannel;

    public final static class ChannelSender {
        public ChannelSender() {

        }

        /**
         * Looks up the current channel at call time; with no channel the event is skipped, and any
         * Throwable from invokeMethod is printed rather than thrown.
         */
        public final void sendEvent(@NotNull String methodName, @Nullable Map<String, ?> arguments) {
            Intrinsics.checkNotNullParameter(methodName, "methodName");
            try {
                MethodChannel channel = getCurrentChannel();
                if (channel != null) {
                    channel.invokeMethod(methodName, arguments);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public MessageChannelHandler(@NotNull BinaryMessenger messenger, @NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(messenger,"messenger");
        Intrinsics.checkNotNullParameter(activity,"activity");
        this.activity = activity;
        this.methodChannel = new MethodChannel(messenger, CHANNEL_NAME);
        // The channel is published before this handler is attached to it, and from then on static
        // sendEvent targets it, replacing any earlier handler's channel.
        MessageChannelHandler.currentChannel = this.methodChannel;
        this.methodChannel.setMethodCallHandler(this);
    }

    public static void sendEvent(@NotNull String methodName, @Nullable Map<String, ?> arguments) {
        Companion.sendEvent(methodName, arguments);
    }

    @Nullable
    public static final MethodChannel getCurrentChannel() {
        return MessageChannelHandler.currentChannel;
    }

    @NotNull
    public MethodChannel getMethodChannel() {
        return this.methodChannel;
    }

    @Override
    public void onMethodCall(@NotNull MethodCall call, @NotNull MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");

        // Each branch compares call.method with a fixed name and ends by calling success or error
        // on the Result; the final else answers any unknown name with error code 404.
        if (Intrinsics.areEqual(call.method, "getAppConfig")) {
            Map<String, Object> map = new HashMap();
            map.put("flavor","healo");

            map.put("defChannel","gf_default");

            // Only channel, wxAppId and umengAppKey are read at runtime. The channel is the
            // app_name value set by AppInitializer.initAppSettings, and both keys come from string
            // resources through AppConfig.Companion. checkCodePush is sent as a string, unlike the
            // boolean devDebug and apiEncrypt.
            map.put("channel", AppUtils.getChannel());

            map.put("defEnv","st1");

            map.put("devDebug", false);
            map.put("apiEncrypt",true);

            map.put("buildId","584");

            map.put("buildTime","20251219_1342");

            map.put("wlbProjectName", "healo");
            map.put("wlbAppKey","YOUR_WLB_APP_KEY");
            com.ixlalin.AppConfig.AppKeyProvider keyProvider = com.ixlalin.AppConfig.Companion;
            Context context = AppUtils.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "ctx(...)");
            map.put("wxAppId",keyProvider.getWxAppId(context));
            context = AppUtils.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "ctx(...)");
            map.put("umengAppKey",keyProvider.getUmengKey(context));
            map.put("checkCodePush", "true");
            result.success(map);
        } else if (Intrinsics.areEqual(call.method, "setPrivacyAgreed")) {
            // Stores consent in the same preferences flag that AppInitializer.isPrivacyAgreed
            // reads, then replies true.
            AppInitializer.setPrivacyAgreed();
            result.success(true);
        } else if (Intrinsics.areEqual(call.method, "startBlankActivity")) {
            Context ctx = AppUtils.getContext();
            // Starts TransActivity from the AppUtils context rather than the bound activity, and
            // replies true without waiting for it to open.
            Intent intent = new Intent(AppUtils.getContext(), TransActivity.class);
            intent.addFlags(268435456);
            ctx.startActivity(intent);
            result.success(true);
        } else if (Intrinsics.areEqual(call.method, "isPropertyLoggable")) {
            result.success(AppLogger.Companion.isEnabled());
        }else if (Intrinsics.areEqual(call.method, "initDBConvert")) {

            if(activity != null){
                // Passes both the application context from AppUtils and this handler's activity to
                // the SDK initializer.
                ConvertSdkInit.Companion.init(AppUtils.getContext(), activity);
            }

            result.success(true);
        } else if (Intrinsics.areEqual(call.method, "shareVideoToWxBySystem")) {
            String video = (String) call.argument("video");
            // A missing or blank video argument fails with code -1 before the scene argument is
            // read.
            if (video == null || StringsKt.isBlank(video)) {
                result.error("-1", "Invalid video path", "");
                return;
            }
            Integer scene = (Integer) call.argument("scene");
            ShareHelper.Companion shareHelper = ShareHelper.Companion;

            // Pick the WeChat target activity for the requested scene
            String weChatActivity;

            // The scene picks the target activity: 1 gives the timeline activity, 2 the
            // add-favorite activity, and an absent scene or any other number, say 0, the
            // image-share activity. All three are sent to the same package, the one from
            // getWechatPackage.
            if (scene != null && scene == 1) {
                weChatActivity = shareHelper.getShareTimelineActivity();
            } else if (scene != null && scene == 2) {
                weChatActivity = shareHelper.getAddFavoriteActivity();
            } else {
                weChatActivity = shareHelper.getShareImageActivity();
            }
            shareHelper.shareVideoPath(video, shareHelper.getWechatPackage(), weChatActivity);
            result.success(true);
        } else if (Intrinsics.areEqual(call.method, "getCurrentLocale")){
            // Returns the JVM default locale split into its parts; for a default of en-US the map
            // holds languageCode en and countryCode US.
            Locale locale = Locale.getDefault();
            Log.d("VITA_FlutterMessageChannel", "onMethodCall: getCurrentLocale >>> " + locale);
            Map<String, Object> map = new HashMap();
            map.put("languageCode", locale.getLanguage());
            map.put("countryCode", locale.getCountry());
            map.put("script", locale.getScript());
            map.put("variantCode", locale.getVariant());
            result.success(map);
        } else if (Intrinsics.areEqual(call.method, "shareImageToSystem")) {
            String path = (String) call.argument("filePath");
            // Uses the same blank-path guard as the video shares, then calls
            // shareImagePath$default, so the helper's default values fill the other arguments.
            if (path == null || StringsKt.isBlank(path)) {
                result.error("-1", "Invalid image path", "");
                return;
            }
            ShareHelper.Companion.shareImagePath$default(ShareHelper.Companion, path, null, null, 6, null);
            result.success(true);
        } else if (Intrinsics.areEqual(call.method, "shareVideoToSystem")) {
            String path = (String) call.argument("filePath");
            // Fails with code -1 and the message Invalid video path, the same as
            // shareVideoToWxBySystem.
            if (path == null || StringsKt.isBlank(path)) {
                result.error("-1", "Invalid video path", "");
                return;
            }
            ShareHelper.Companion.shareVideoPath$default(ShareHelper.Companion, path, null, null, 6, null);
            result.success(true);
        } else {
            result.error("404", "no such method called " + call.method, (Object) null);
        }
    }

}
