// Stand-in for the XHS share SDK (not served): registering the app and sharing a note. A share starts XHS's share screen with the note (local
// files as content URIs of the host's FileProvider, readable by XHS) and a session id; XHS answers with the broadcast
// RESULT_ACTION to the host's package, which goes to the share callback.
package com.xingin.xhssharesdk.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import androidx.core.content.FileProvider;
import com.xingin.xhssharesdk.XhsShareSdkTools;
import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;
import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public final class XhsShareSdk {
    public static final String RESULT_ACTION = "com.xingin.xhssharesdk.SHARE_RESULT";
    public static final String SHARE_SCREEN = "com.xingin.xhs.sharesdk.ShareEntryActivity";
    private static XhsShareGlobalConfig config;
    private static String appKey;
    private static XhsShareCallback callback;
    private static BroadcastReceiver receiver;

    public static void registerApp(Context context, String key, XhsShareGlobalConfig globalConfig, XhsShareRegisterCallback registerCallback) {
        appKey = key;
        config = globalConfig;
        Context app = context.getApplicationContext();
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    XhsShareCallback current = callback;
                    if (current == null) return;
                    String session = intent.getStringExtra("sessionId");
                    if (intent.getBooleanExtra("success", false)) {
                        current.onSuccess(session);
                    } else {
                        String message = intent.getStringExtra("message");
                        // In this stub, failures always come through onError2; the four-argument
                        // onError is never called, here or in shareNote.
                        current.onError2(session, intent.getIntExtra("errorCode", -1), intent.getIntExtra("detailCode", 0),
                                message == null ? "" : message, null);
                    }
                }
            };
            app.registerReceiver(receiver, new IntentFilter(RESULT_ACTION), Context.RECEIVER_EXPORTED);
        }
        // This stub always reports success and stores the key and config unchecked; the register
        // callback's onError is never called.
        registerCallback.onSuccess();
    }

    public static void setShareCallback(XhsShareCallback shareCallback) {
        callback = shareCallback;
    }

    public static String shareNote(Activity activity, XhsNote note) {
        if (appKey == null) throw new IllegalStateException("registerApp first");
        String session = UUID.randomUUID().toString();
        if (!XhsShareSdkTools.isXhsInstalled(activity)) {
            if (callback != null) callback.onError2(session, -1, 0, "XHS is not installed", null);
            return session;
        }
        ArrayList<String> images = new ArrayList<>();
        if (note.imageInfo != null) {
            for (XhsImageResourceBean image : note.imageInfo.images) images.add(shared(activity, image.url));
        }
        Intent intent = new Intent().setClassName(XhsShareSdkTools.getXhsPackageName(), SHARE_SCREEN)
                .putExtra("sessionId", session).putExtra("appKey", appKey).putExtra("callerPackage", activity.getPackageName())
                .putExtra("title", note.title).putExtra("content", note.content).putStringArrayListExtra("images", images);
        if (note.videoInfo != null) {
            intent.putExtra("video", shared(activity, note.videoInfo.video.url));
            if (note.videoInfo.cover != null) intent.putExtra("cover", shared(activity, note.videoInfo.cover.url));
        }
        activity.startActivity(intent);
        return session;
    }

    private static String shared(Context context, String path) {
        File file = new File(path);
        if (!file.isFile()) return path;
        Uri uri = FileProvider.getUriForFile(context, config.fileProviderAuthority, file);
        context.grantUriPermission(XhsShareSdkTools.getXhsPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri.toString();
    }

    public static void openUrlInXhs(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(XhsShareSdkTools.getXhsPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
