/*
 * Detects HarmonyOS by reading the OS brand from a vendor build class through reflection. It reads
 * the platform version from a system property through reflection on SystemProperties, and it reads
 * the pure mode flag from the secure settings. Each lookup catches its own failures, logs a
 * warning and falls back to an empty string or a default, so callers get a value and no exception.
 */
package com.galdetix.business.library.oneid.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public class OneIdHarmonyHelper {
    private static final String TAG = "OneIdHarmonyHelper";

    /**
     * SystemProperties.get is reached through reflection; an empty result or any Throwable returns
     * defaultValue.
     */
    private static String getProp(String property, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getDeclaredMethod("get", String.class);
            String raw = (String) get.invoke(clz, property);
            value = TextUtils.isEmpty(raw) ? defaultValue : raw;
        } catch (Throwable ex) {
            Log.w(TAG, "getProp: " + ex.getMessage());
        }
        return value;
    }

    public static String harmonyOS() {
        String osName = "";
        // Uses contains, so any brand that includes "harmony" counts here, while isHarmonyOsSystem
        // needs an exact match.
        if (osBandName().contains("harmony")) {
            osName = "AHOS";
        }
        return osName;
    }

    public static String harmonyOsVersion() {
        String harmonyOsv = getProp("hw_sc.build.platform.version", "");
        OneIdLogUtils.INSTANCE.logDebug("harmonyOsv: " + harmonyOsv);
        return harmonyOsv;
    }

    public static boolean isHarmonyOsSystem() {
        String osName = osBandName();
        if (osName.equals("harmony")) {
            return true;
        }
        return false;
    }

    /**
     * Returns "" when the class or method is absent, so the contains and equals checks that use it
     * come out false on other devices.
     */
    private static String osBandName() {
        String osName = "";
        try {
            Class<?> clz = Class.forName("com.huawei.system.BuildEx");
            Method method = clz.getMethod("getOsBrand");
            osName = (String) method.invoke(clz);
            OneIdLogUtils.INSTANCE.logDebug("osName: " + osName);
        } catch (Throwable ex) {
            Log.w(TAG, "osBandName: " + ex.getMessage());
        }
        return osName;
    }

    /**
     * 纯血鸿蒙模式 read the pure mode state .
     */
    private static final String PURE_MODE_STATE = "pure_mode_state";


    /**
     * Reads the pure mode setting; returns 1 when not on HarmonyOS,
     * without a context or when the setting cannot be read.
     */
    public static int readPureModeState(Context context) {
        // Stays 1 when context is null, so the result is 1 without reading the setting.
        int state = 1;
        if (!isHarmonyOsSystem()) {
            OneIdLogUtils.INSTANCE.logDebugWithTag("", "harmonyPureModeState: false, is not harmonyOS");
            return 1;
        }
        if (context != null) {
            try {
                // A missing setting reads as 0, which the log below reports as pure mode true.
                state = android.provider.Settings.Secure.getInt(context.getContentResolver(),
                        PURE_MODE_STATE, 0);
            } catch (Exception e) {
                Log.w(TAG, "readPureModeState: " + e.getMessage());
                state = 1;
            }
        }
        OneIdLogUtils.INSTANCE.logDebug("harmonyPureModeState: " + (state == 0));
        return state;
    }

}
