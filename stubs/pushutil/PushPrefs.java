// Stand-in for the MPush push library (not served): the library's preferences.
package pushutil;

import android.content.Context;
import android.content.SharedPreferences;
import pushcore.PushSdk;

public final class PushPrefs {
    public static SharedPreferences prefs() {
        return PushSdk.application.getSharedPreferences("mpush_prefs", Context.MODE_PRIVATE);
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
