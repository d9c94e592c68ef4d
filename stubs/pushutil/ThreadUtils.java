// Stand-in for the MPush push library (not served): the library's log, written while push debug is on.
package pushutil;

import android.util.Log;
import push.client.PushManager;

public final class ThreadUtils {
    public static void debug(String msg) {
        if (PushManager.getInstance().isDebug()) {
            Log.d("MPush", msg);
        }
    }

    public static void info(String msg) {
        if (PushManager.getInstance().isDebug()) {
            Log.i("MPush", msg);
        }
    }
}
