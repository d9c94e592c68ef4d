// Stand-in for the Douyin open SDK (not served): the API for one screen. A share starts Douyin's share screen (Douyin, else Douyin Lite) with the
// request, the caller's package and its entry screen; Douyin answers by starting <caller>.douyinapi.DouYinEntryActivity,
// whose intent handleIntent turns back into a response.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.aweme.share.Share;

public class DouYinOpenApi {
    public static final String[] PACKAGES = {"com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.lite"};
    public static final String SHARE_SCREEN = "com.ss.android.ugc.aweme.share.SystemShareActivity";
    public static final String CALLER_PACKAGE = "_bytedance_params_type_caller_package";
    public static final String FROM_ENTRY = "_bytedance_params_from_entry";
    private final Activity activity;
    private final DouYinOpenSDKConfig config;

    public DouYinOpenApi(Activity activity, DouYinOpenSDKConfig config) {
        this.activity = activity;
        this.config = config;
    }

    private String installed() {
        for (String pkg : PACKAGES) {
            try {
                activity.getPackageManager().getPackageInfo(pkg, 0);
                return pkg;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return null;
    }

    public boolean isAppSupportShare() {
        return installed() != null;
    }

    public boolean isAppSupportShareToPublish() {
        return PACKAGES[0].equals(installed());
    }

    public boolean share(Share.Request request) {
        String target = installed();
        if (target == null) return false;
        Bundle extras = request.toBundle();
        extras.putString(CALLER_PACKAGE, activity.getPackageName());
        extras.putString(FROM_ENTRY, "douyinapi.DouYinEntryActivity");
        extras.putString("_bytedance_params_client_key", config.clientKey);
        activity.startActivity(new Intent().setClassName(target, SHARE_SCREEN).putExtras(extras));
        return true;
    }

    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || extras.getInt(Share.TYPE) != Share.TYPE_RESPONSE) {
            handler.onErrorIntent(intent);
            return false;
        }
        handler.onResp(new Share.Response(extras));
        return true;
    }
}
