/*
 * Holds process-wide static configuration: IDs, channel, config version, the preferences group
 * name and the application Context. Setters store values that the getters return unchanged. The
 * exceptions are getContext, which falls back to a reflective lookup of the running Application,
 * and getDeviceId. getDeviceId reads the ID lazily from SecretStore under prefName, records in
 * deviceIdFailed whether that read failed, and falls back to fallbackDeviceId. For that reason,
 * prefName and the fallback should be set before the first getDeviceId call.
 */
package app.media.check;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import store.SecretStore;

/**
 * 全局配置信息
 */
public class AppUtils {

    public static String sourceId;
    public static String advertisingId;

    public static String channel;
    public static int configVersion;

    public static final String DEFAULT_GROUP = "gf_default";

    /**
     * Names the SecretStore group that getDeviceId reads from. A null value is stored as an empty
     * string.
     */
    public static String prefName = DEFAULT_GROUP;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static void setPrefName(String prefName) {
        if (prefName == null) prefName = "";
        AppUtils.prefName = prefName;
    }

    /**
     * If setContext was not called, the running Application is looked up and kept for later calls.
     * Returns null if it cannot be found.
     */
    @SuppressLint("CONTEXT_LEAK")
    public static Context getContext() {
        if (appContext == null) {
            try {
                appContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Throwable ignored) {
            }
        }
        return appContext;
    }

    public static String deviceId;
    public static String fallbackDeviceId;
    // true 获取设备ID失败
    public static final AtomicBoolean deviceIdFailed = new AtomicBoolean(false);

    /**
     * The store is read only while deviceId is empty and a Context is available. Once a non-empty
     * fallback has been copied into deviceId, later calls return it without reading the store
     * again. An empty fallback leaves deviceId empty, so the next call retries the store.
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            final Context context = getContext();
            if (context != null) {
                try {
                    deviceId = SecretStore.readDeviceId(context, prefName);
                } catch (Throwable ignored) {
                }
                // The flag reflects only the store read, so it stays true even when the fallback
                // then supplies an ID. It is left unchanged when no Context exists.
                deviceIdFailed.set(TextUtils.isEmpty(deviceId));
            }
        }
        // 再次判断，如果失败了，就使用fallback
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = fallbackDeviceId;
        }
        return deviceId;
    }

    public static String getAdvertisingId() {
        return advertisingId;
    }

    public static int getConfigVersion() {
        return configVersion;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getSourceId() {
        return sourceId;
    }

    /**
     * Passing null makes the next getContext call try the reflective Application lookup again.
     */
    public static void setContext(Context appContext) {
        AppUtils.appContext = appContext;

    }

    public static boolean isDeviceIdFailed() {
        return deviceIdFailed.get();
    }

    public static void setFallbackDeviceId(String fallbackDeviceId) {
        AppUtils.fallbackDeviceId = fallbackDeviceId;
    }

    public static void setAdvertisingId(String advertisingId) {
        AppUtils.advertisingId = advertisingId;
    }

    public static void setConfigVersion(int configVersion) {
        AppUtils.configVersion = configVersion;
    }

    public static void setChannel(String channel) {
        AppUtils.channel = channel;
    }

    public static void setSourceId(String sourceId) {
        AppUtils.sourceId = sourceId;
    }


}
