// Stand-in for the MPush push library (not served): reports the device's push state to the push server (see
// standin.StandInServer), in the background.
package pushcore;

import android.app.Application;
import android.content.pm.PackageInfo;
import androidx.core.app.NotificationManagerCompat;
import com.galdetix.push.common.client.PushClientType;
import org.json.JSONException;
import org.json.JSONObject;
import pushclient.TokenStore;
import pushutil.AsyncExecutor;
import pushutil.PushIds;
import pushutil.ThreadUtils;
import standin.StandInHttp;

public final class StatusReporter {
    public static void reportSwitchStatus(Application app) {
        try {
            send("/push/status", base(app, "switch").put("notificationsEnabled",
                    NotificationManagerCompat.from(app).areNotificationsEnabled()));
        } catch (JSONException ignored) {
        }
    }

    public static void reportClientStatus(Application app) {
        try {
            JSONObject tokens = new JSONObject();
            for (PushClientType type : PushClientType.values()) {
                tokens.putOpt(type.name(), TokenStore.getToken(type));
            }
            send("/push/status", base(app, "client").put("tokens", tokens));
        } catch (JSONException ignored) {
        }
    }

    public static void reportAppStatus(Application app) {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            send("/push/status", base(app, "app").put("versionName", info.versionName)
                    .put("sdkVersion", PushSdk.version));
        } catch (Exception e) {
            ThreadUtils.debug("reportAppStatus: " + e);
        }
    }

    private static JSONObject base(Application app, String type) throws JSONException {
        return new JSONObject().put("type", type).put("pkg", app.getPackageName()).put("uid", PushIds.getUid(app, ""));
    }

    public static void send(String path, JSONObject body) {
        AsyncExecutor.getInstance().execute(() -> {
            try {
                StandInHttp.post(path, body.toString());
            } catch (Exception e) {
                ThreadUtils.debug("send " + path + " failed: " + e);
            }
        });
    }
}
