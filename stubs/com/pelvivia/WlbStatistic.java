// Stand-in for the WLB statistics SDK (not served): the app client. It keeps the common message (device, app and user
// fields) that goes with every event, and sends each event with it to the statistics server (standin.server).
package com.pelvivia;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONException;
import org.json.JSONObject;
import standin.StandInHttp;

public final class WlbStatistic implements IWlbClient {
    private static volatile WlbStatistic client;
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();
    private final JSONObject commonMsg = new JSONObject();

    private WlbStatistic(Application app, String channel, int versionCode, String versionName, boolean tourist)
            throws JSONException {
        commonMsg.put("pkg", app.getPackageName()).put("channel", channel).put("versionCode", versionCode)
                .put("versionName", versionName).put("tourist", tourist).put("passId", "")
                .put("wlbUid", WlbInfoUtils.getWlbUid(app, "")).put("uuid", WlbInfoUtils.getWlbUUid(app, ""))
                .put("androidId", WlbInfoUtils.getAndroidID(app, ""));
    }

    public static synchronized void init(Application app, String channel, int versionCode, String versionName,
                                         boolean tourist) {
        try {
            client = new WlbStatistic(app, channel, versionCode, versionName, tourist);
        } catch (JSONException e) {
            Log.e("WlbStatistic", "init", e);
        }
    }

    /** Null until init. */
    public static IWlbClient getAppClient(Context context) {
        return client;
    }

    @Override
    public JSONObject getCommonMsg() {
        return commonMsg;
    }

    @Override
    public WlbPropEvent newPropEvent(String eventId) {
        return new WlbPropEvent(this, eventId);
    }

    @Override
    public void onEvent(String eventId) {
        newPropEvent(eventId).send();
    }

    @Override
    public synchronized void setPassId(String passId) {
        put("passId", passId);
    }

    @Override
    public synchronized void setTourist(Boolean tourist) {
        put("tourist", Boolean.TRUE.equals(tourist));
    }

    private void put(String key, Object value) {
        try {
            commonMsg.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    synchronized void send(JSONObject event, boolean immediate) {
        try {
            String body = new JSONObject().put("common", new JSONObject(commonMsg.toString())).put("event", event)
                    .put("immediate", immediate).toString();
            if (WlbConfigure.debugEnable) {
                Log.d("WlbStatistic", body);
            }
            sender.execute(() -> {
                try {
                    StandInHttp.post("/wlb/event", body);
                } catch (Exception e) {
                    Log.w("WlbStatistic", "send failed: " + e);
                }
            });
        } catch (JSONException e) {
            Log.e("WlbStatistic", "send", e);
        }
    }
}
