// Stand-in for the Kuaishou open SDK (not served): a request starts the first installed app of its platforms (Kuaishou, Kuaishou Nebula) with the
// request and the caller's package; Kuaishou answers by starting this SDK's KwaiHandlerActivity in the caller, which
// hands the answer to every listener.
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class KwaiOpenAPI implements IKwaiOpenAPI {
    public static final String SHARE_SCREEN = "com.kwai.opensdk.ShareEntryActivity";
    public static final String CALLER_PACKAGE = "kwai_caller_package";
    static final List<IKwaiAPIEventListener> LISTENERS = new CopyOnWriteArrayList<>();
    private final Context context;
    private final String sessionId = UUID.randomUUID().toString();
    private OpenSdkConfig config = new OpenSdkConfig.Builder().build();

    public KwaiOpenAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static String packageOf(String platform) {
        return "kwai_app".equals(platform) ? "com.smile.gifmaker" : "nebula_app".equals(platform) ? "com.kuaishou.nebula" : null;
    }

    private String target(BaseReq req) {
        for (String platform : req.getPlatformArray()) {
            String pkg = packageOf(platform);
            try {
                if (pkg != null && context.getPackageManager().getPackageInfo(pkg, 0) != null) return platform;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return null;
    }

    @Override
    public void setOpenSdkConfig(OpenSdkConfig config) {
        this.config = config;
    }

    @Override
    public void addKwaiAPIEventListerer(IKwaiAPIEventListener listener) {
        LISTENERS.add(listener);
    }

    @Override
    public String getOpenAPISessionId() {
        return sessionId;
    }

    @Override
    public boolean sendReq(BaseReq req, Activity activity) {
        String platform = target(req);
        if (platform == null) return false;
        Bundle extras = new Bundle();
        req.toBundle(extras);
        extras.putString("kwai_platform", platform);
        extras.putString(CALLER_PACKAGE, activity.getPackageName());
        Intent intent = new Intent().setClassName(packageOf(platform), SHARE_SCREEN).putExtras(extras);
        if (config.newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (config.clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        return true;
    }

    @Override
    public boolean isAppSupportEditMultiPicture(Context context, BaseReq req) {
        return target(req) != null;
    }

    @Override
    public boolean isAppSupportUri(Context context, BaseReq req) {
        return target(req) != null;
    }

    @Override
    public void handleIntent(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey("kwai_error_code")) return;
        BaseResp resp = new BaseResp(extras);
        for (IKwaiAPIEventListener listener : LISTENERS) listener.onRespResult(resp);
    }
}
