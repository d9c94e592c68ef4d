// Stand-in for the environment-switch SDK (not served): its debug flag.
package state;

import android.content.Context;

public final class SdkState {
    private static boolean debug;

    public static void init(Context context) {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
