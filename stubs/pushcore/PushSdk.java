// Stand-in for the MPush push library (not served): the library's start: it keeps the application and version.
package pushcore;

import android.app.Application;

public final class PushSdk {
    public static volatile Application application;
    public static String version;

    public static void init(Application app, String sdkVersion, int sdkVersionCode) {
        application = app;
        version = sdkVersion;
    }
}
