/*
 * Joins any number of arguments into one log line and passes it, under a prefixed tag, to the log
 * service held in the SDK's service registry. Every level method looks the service up again on
 * each call through getLogService, so a service registered later is used from the next call on.
 * Only debug output is gated, by debugEnabled.
 */
package app.utils;

import android.util.Log;

import com.bytedance.sdk.open.aweme.core.OpenLogService;
import com.bytedance.sdk.open.aweme.core.OpenServiceManager;
import com.bytedance.sdk.open.aweme.core.impl.SystemOpenLogServiceImpl;

public class DyLog {
    public static final String TAG_PREFIX = "DYOpen_";
    public static final char SEPARATOR = ' ';
    public static final String NULL_TEXT = "null";

    public static boolean debugEnabled = false;

    /**
     * Each argument is preceded by a space, so the result starts with one: args ("a", null) give "
     * a null". Throwables contribute their full stack trace, and an empty array gives an empty
     * string.
     */
    public static String buildMessage(Object[] args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            sb.append(SEPARATOR);

            String temp;
            if (arg == null) {
                temp = NULL_TEXT;
            } else if (arg instanceof Throwable) {
                temp = Log.getStackTraceString((Throwable) arg);
            } else {
                temp = arg.toString();
            }
            sb.append(temp);
        }
        return sb.toString();
    }

    public static void debug(String tag, Object... args) {
        if (debugEnabled) {
            getLogService().d(tagWithPrefix(tag), buildMessage(args));
        }
    }

    /**
     * The prefix is added only once: "Net" becomes "DYOpen_Net", an already prefixed tag stays as
     * it is, and null yields the bare prefix.
     */
    public static String tagWithPrefix(String tag) {
        return tag == null ? TAG_PREFIX : tag.startsWith(TAG_PREFIX) ? tag : TAG_PREFIX + tag;
    }

    public static void error(String tag, Object... args) {
        getLogService().e(tagWithPrefix(tag), buildMessage(args));
    }

    public static void info(String tag, Object... args) {
        getLogService().i(tagWithPrefix(tag), buildMessage(args));
    }

    public static void warn(String tag, Object... args) {
        getLogService().w(tagWithPrefix(tag), buildMessage(args));
    }

    // Falls back to the system log service and registers it when none is registered yet.
    public static OpenLogService getLogService() {
        OpenLogService openLogService = OpenServiceManager.getInst().getService(OpenLogService.class);
        if (openLogService == null) {
            openLogService = new SystemOpenLogServiceImpl();
            OpenServiceManager.getInst().registerService(OpenLogService.class, openLogService);
        }
        return openLogService;
    }
}
