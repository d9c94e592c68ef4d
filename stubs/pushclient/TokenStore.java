// Stand-in for the MPush push library (not served): the phone makers' push tokens, kept in the library's preferences.
package pushclient;

import com.galdetix.push.common.client.PushClientType;
import pushutil.PushPrefs;

public final class TokenStore {
    public static void saveToken(PushClientType type, String token) {
        PushPrefs.prefs().edit().putString("token_" + type.name(), token).apply();
    }

    public static String getToken(PushClientType type) {
        return PushPrefs.prefs().getString("token_" + type.name(), null);
    }
}
