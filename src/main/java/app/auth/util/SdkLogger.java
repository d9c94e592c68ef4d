/*
 * Gates calls to android.util.Log behind one global, mutable level, which starts at LEVEL_OFF.
 * Each method logs only when the current level is at least its own constant. Higher levels
 * therefore allow more output, and LEVEL_VERBOSE turns on everything.
 */
package app.auth.util;

import android.util.Log;

public class SdkLogger {


    /**
     * The order differs from Android priorities: at LEVEL_WARN, warn, info and debug messages are
     * written, but error and verbose messages are dropped.
     */
    public static final int LEVEL_OFF = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_VERBOSE = 5;
    /**
     * Shared by all callers; any code can change it through setLogLevel.
     */
    public static int logLevel = LEVEL_OFF ;

    public static void warn(String tag, String msg) {
        if (getLogLevel() >= LEVEL_WARN) {
            Log.w(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (getLogLevel() >= LEVEL_DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (getLogLevel() >= LEVEL_ERROR) {
            Log.e(tag, msg);
        }
    }

    public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
        if (getLogLevel() >= LEVEL_ERROR) {
            Log.e(tag, msg, throwable);
        }
    }

    public static void enableVerbose() {
        setLogLevel(LEVEL_VERBOSE);
    }


    public static void info(String tag, String msg) {
        if (getLogLevel() >= LEVEL_INFO) {
            Log.i(tag, msg);
        }
    }

    public static int getLogLevel() {
        return logLevel;
    }

    /**
     * Takes any int without checking it; any value of 0 or below silences all output.
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void verbose(String tag, String msg) {
        if (getLogLevel() >= LEVEL_VERBOSE) {
            Log.v(tag, msg);
        }
    }


}
