package app.log;

import android.util.Log;

/**
 * Logcat output of the app, silent until LogInitializer turns it on.
 */
public final class Logger {
    public static volatile boolean enabled = false;

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
