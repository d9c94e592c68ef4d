package app.log;

import android.util.Log;

/**
 * Debug-level lines of the app's own code.
 */
public final class DebugLogger {
    private DebugLogger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
