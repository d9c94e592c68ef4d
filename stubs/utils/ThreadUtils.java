// Stand-in for the MPush push library (not served): the channel clients' log, written while push debug is on.
package utils;

public final class ThreadUtils {
    public static void log(String msg) {
        pushutil.ThreadUtils.debug(msg);
    }
}
