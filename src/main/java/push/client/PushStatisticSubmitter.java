/*
 * Builds a JSON body of the device's push identity (uid, passId with null sent as empty, package
 * name) and posts it to the statistics path, unless statistics are off, the manager has no
 * application yet, or an unforced call finds the same body already saved in push preferences. That
 * saved body is the state shared between calls, and synchronized stops two callers from both
 * passing the comparison and sending the same body.
 */
package push.client;

import android.app.Application;

import org.json.JSONException;
import org.json.JSONObject;

import pushcore.StatusReporter;
import pushutil.PushIds;
import pushutil.PushPrefs;
import pushutil.ThreadUtils;

/**
 * Sends who this device is for push (uid, passId, package) to the push server. Unless forced, the
 * same statistics are sent only once.
 */
public final class PushStatisticSubmitter {
    public static final String KEY_LAST = "statistic_last_submit";
    private static final PushStatisticSubmitter INSTANCE = new PushStatisticSubmitter();

    public static PushStatisticSubmitter getInstance() {
        return INSTANCE;
    }

    public synchronized void submit(boolean force) {
        PushManager manager = PushManager.getInstance();
        Application application = manager.getApplication();
        if (application == null || !manager.isStatisticEnabled()) {
            return;
        }
        try {
            JSONObject statistic = new JSONObject()
                    .put("uid", PushIds.getUid(application, ""))
                    .put("passId", manager.passId == null ? "" : manager.passId)
                    .put("pkg", application.getPackageName());
            String body = statistic.toString();
            if (!force && body.equals(PushPrefs.prefs().getString(KEY_LAST, null))) {
                return;
            }
            // The body is saved before it is sent, so an unforced call with unchanged values stays
            // silent afterwards even if this send does not reach the server.
            PushPrefs.prefs().edit().putString(KEY_LAST, body).apply();
            StatusReporter.send("/push/statistics", statistic);
        } catch (JSONException e) {
            ThreadUtils.debug("submit: " + e);
        }
    }
}
