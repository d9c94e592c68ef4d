// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the session values it keeps in preferences.
package com.zendevan.library1.util;

import android.content.Context;

public final class DataUtil {
    private static final String PREFS = "uc_sdk_data";

    public static String getSharePreData(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static String getString(Context context, String key) {
        return getSharePreData(context, key);
    }

    public static void saveSharePreData(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
