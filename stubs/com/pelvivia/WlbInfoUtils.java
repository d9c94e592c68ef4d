// Stand-in for the WLB statistics SDK (not served): the device's ids: the WLB uid and uuid, made once and kept in
// preferences, and the Android id.
package com.pelvivia;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import java.util.UUID;

public final class WlbInfoUtils {
    private static synchronized String kept(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("wlb_statistic", Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }

    public static String getWlbUid(Context context, String def) {
        return context == null ? def : kept(context, "wlb_uid").replace("-", "");
    }

    public static String getWlbUUid(Context context, String def) {
        return context == null ? def : kept(context, "wlb_uuid");
    }

    public static String getAndroidID(Context context, String def) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? def : id;
    }
}
