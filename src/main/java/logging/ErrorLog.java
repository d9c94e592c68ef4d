package logging;

import android.util.Log;

import app.log.Logger;

/**
 * Reports a caught error to the app's log.
 */
public final class ErrorLog {
    public static void report(Throwable error, String tag, Throwable cause, String message) {
        Logger.e(tag, message + " " + Log.getStackTraceString(cause != null ? cause : error));
    }
}
