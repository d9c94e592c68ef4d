// Stand-in for the 2345 upgrade SDK (not served): asks the upgrade server (standin.server, GET /upgrade/check)
// whether a version newer than the installed one exists for the app key, and tells the callbacks on the main
// thread. It shows no dialog and downloads nothing.
package com.upgrade2345.upgradecore.manager;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.upgrade2345.commonlib.bean.UpgradeResponse;
import com.upgrade2345.commonlib.interfacz.ICheckUpdateCallback;
import com.upgrade2345.commonlib.interfacz.IUpgradeCallback;
import com.upgrade2345.commonlib.interfacz.IUpgradeDialogClickCallback;
import com.upgrade2345.upgradecore.config.UpgradeConfig;
import org.json.JSONObject;
import standin.StandInHttp;

public final class UpgradeManager {
    public static final int NO_NEW_VERSION = 1;
    public static final int TOO_FREQUENT = 2;
    public static final int NOT_INITIALIZED = -1;
    public static final int REQUEST_FAILED = -2;
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static volatile Application application;
    public static volatile UpgradeConfig config;
    private static long lastRequest;

    public static void init(Application app, boolean isDebug, UpgradeConfig upgradeConfig) {
        application = app;
        config = upgradeConfig;
    }

    public static void checkUpdate(Context context, boolean closeInterval) {
        checkUpdate(context, closeInterval, null, null);
    }

    public static void checkUpdate(Context context, boolean closeInterval, IUpgradeCallback callback,
                                   IUpgradeDialogClickCallback dialogClickCallback) {
        synchronized (UpgradeManager.class) {
            long now = System.currentTimeMillis();
            if (config != null && !closeInterval && now - lastRequest < config.intervalRequestTime) {
                if (callback != null) {
                    callback.onErrorUpgrade(TOO_FREQUENT, "checked less than " + config.intervalRequestTime + " ms ago");
                }
                return;
            }
            lastRequest = now;
        }
        if (callback != null) {
            callback.onStartUpgrade();
        }
        request((response, error) -> {
            if (callback == null) {
                return;
            }
            if (response != null) {
                callback.onResponseUpgrade(response);
            } else {
                callback.onErrorUpgrade(error == null ? NO_NEW_VERSION : (Integer) error[0],
                        error == null ? "no new version" : (String) error[1]);
            }
            callback.onFinishUpgrade();
        });
    }

    public static void onlyCheckUpdate(Context context, ICheckUpdateCallback callback) {
        request((response, error) -> {
            if (error != null) {
                callback.onError((Integer) error[0], (String) error[1]);
                return;
            }
            if (response != null) {
                callback.onResponse(response);
            }
            callback.onSuccess(response != null ? 1 : 0);
        });
    }

    private interface Answer {
        /** A newer version, or null; error is {code, message} when the check failed. */
        void on(UpgradeResponse response, Object[] error);
    }

    private static void request(Answer answer) {
        Application app = application;
        UpgradeConfig upgradeConfig = config;
        if (app == null || upgradeConfig == null) {
            answer.on(null, new Object[]{NOT_INITIALIZED, "upgrade is not initialized"});
            return;
        }
        new Thread(() -> {
            UpgradeResponse response = null;
            Object[] error = null;
            try {
                int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
                String query = new Uri.Builder().appendQueryParameter("appkey", upgradeConfig.appkey)
                        .appendQueryParameter("channel", upgradeConfig.channel)
                        .appendQueryParameter("versionCode", String.valueOf(versionCode)).build().getEncodedQuery();
                String body = StandInHttp.get("/upgrade/check?" + query);
                if (body == null) {
                    error = new Object[]{REQUEST_FAILED, "no upgrade server"};
                } else if (new JSONObject(body).optBoolean("update")) {
                    response = new UpgradeResponse(new JSONObject(body));
                }
            } catch (Exception e) {
                error = new Object[]{REQUEST_FAILED, String.valueOf(e)};
            }
            UpgradeResponse found = response;
            Object[] failed = error;
            main.post(() -> answer.on(found, failed));
        }, "upgrade-check").start();
    }
}
