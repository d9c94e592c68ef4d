// Stand-in for the 2345 user-center SDK (a sign-in service, not served): its log.
package com.zendevan.library1.util;

import android.util.Log;

public final class UcLog {
    public static void i(String msg) {
        Log.i("UserCenter", msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
