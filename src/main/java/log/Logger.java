package log;

/**
 * Same output as app.log.Logger, under the name the Kotlin files use.
 */
public final class Logger {
    public static void log(String tag, String msg) {
        app.log.Logger.i(tag, msg);
    }
}
