/*
 * Bridges calls from a Flutter method channel to the statistics client through WlbHelper and
 * related utilities. initialize configures the client from JSON. The event, pass-id, tourist and
 * activity-opening calls run only after setActivity has stored an Activity, and otherwise do
 * nothing. The reply methods answer a MethodChannel.Result with values cached in static fields
 * shared by all instances, substituting an empty string when none can be obtained.
 */
package statistics.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.pelvivia.IWlbClient;
import com.pelvivia.WlbConfigure;
import com.pelvivia.WlbInfoUtils;
import com.pelvivia.WlbPropEvent;
import com.pelvivia.WlbStatistic;
import com.pelvivia.util.WlbOAIDUtils;
import com.pelvivia.uba.TransparentUbaActivity;
import com.pelvivia.uba.utils.JsonUtils;
import com.calsario.data.Configure;
import com.calsario.data.WlbEvent;

import io.flutter.plugin.common.MethodChannel;

import java.util.Objects;

import statsutil.WlbHelper;

import org.json.JSONObject;

public class StatisticsPlugin {
    public static final String TAG = "Statistics";

    /**
     * Static caches filled on the first successful lookup and kept for the life of the process.
     */
    public static JSONObject commonMsg;
    public static String oaid, wlbUid, uuid;
    public final Context context;
    public Activity activity;

    public StatisticsPlugin(Context context) {
        this.context = context;
    }

    public static JSONObject getCommonMsg() {
        return commonMsg;
    }

    public static JSONObject loadCommonMsg(Context context) {
        // Caches only a non-null result, so a call made before the client exists retries on the
        // next call.
        if (commonMsg == null) {
            IWlbClient wlbClient = WlbStatistic.getAppClient(context);
            if (wlbClient != null) {
                commonMsg = wlbClient.getCommonMsg();
            }
        }
        return commonMsg;
    }

    public void sendPropEvent(String json) {
        // A null parse result drops the event silently, as does any event arriving while no
        // Activity is set.
        WlbEvent event = JsonUtils.fromJson(json, WlbEvent.class);
        if (event == null) return;
        if (getActivity() != null) {
            WlbPropEvent propEvent = WlbHelper.getClient(getActivity().getApplication())
                    .newPropEvent(event.getActionID())
                    .pageName(event.getPageName())
                    .position(event.getPosition())
                    .type(event.getType())
                    .adsource(event.getAdSource())
                    .clickRelativeCoordinate(event.getLeft(), event.getTop())
                    .presentLink(event.getPresentLink())
                    .lastLink(event.getLastLink())
                    .picId(event.getPicId())
                    .material(event.getPicId())
                    .status(event.getStatus())
                    .requestType(event.getRequestType())
                    .htmlVersion(event.getHtmlVersion())
                    .taskid(event.getTaskId())
                    .column1(event.getColumn1())
                    .column2(event.getColumn2())
                    .column3(event.getColumn3())
                    .column4(event.getColumn4())
                    .column5(event.getColumn5())
                    .addExtendProps(event.getExtend());
            // The event's sendNow flag chooses sendNow over the ordinary send path.
            if (event.getSendNow()) {
                propEvent.sendNow();
            } else {
                propEvent.send();
            }
        }
    }

    public void initialize(String json) {
        Configure configure = JsonUtils.fromJson(json, Configure.class);
        Context context = this.context;
        if (context != null && configure != null) {
            // The context is cast to Application, so the one given to the constructor must be one
            // or a ClassCastException follows; the visitor flag is true only for the string "1",
            // and any other value, including null, gives false.
            WlbHelper.init(
                    (Application) context,
                    configure.getChannel(),
                    configure.getVersionCode(),
                    configure.getVersionName(),
                    Objects.equals(configure.isVisitor(), "1")
            );
            Log.d(TAG, "initWlb");
        }
    }

    public void trackEvent(String eventId) {
        if (getActivity() != null) {
            WlbHelper.getClient(getActivity().getApplication())
                    .onEvent(eventId);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public void replyCommonMsg(MethodChannel.Result res) {
        JSONObject jsonObject = loadCommonMsg(context);
        // Replies with an empty string rather than null while there is no client yet, that is
        // before configureStatistics.
        if (jsonObject == null) res.success("");
        else res.success(jsonObject.toString());
    }

    public void replyOaid(MethodChannel.Result res) {
        // An empty or null cache is fetched again on each call, so a value that becomes available
        // later is picked up; the reply itself is never null.
        if (TextUtils.isEmpty(oaid)) {
            oaid = WlbOAIDUtils.getOaid();
        }
        if (TextUtils.isEmpty(oaid)) {
            oaid = "";
        }
        res.success(oaid);
    }

    public void replyWlbUid(MethodChannel.Result res) {
        if (TextUtils.isEmpty(wlbUid)) {
            // Same pattern as replyOaid: lazy lookup with the stored context and an empty-string
            // default.
            wlbUid = WlbInfoUtils.getWlbUid(context, "");
        }
        if (TextUtils.isEmpty(wlbUid)) {
            wlbUid = "";
        }
        res.success(wlbUid);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setDebugEnabled(Boolean enabled) {
        // A global setting on WlbConfigure, not tied to this instance or its Activity.
        WlbConfigure.setDebugEnable(enabled);
    }

    public void setPassId2(String passId) {
        if (getActivity() != null) {
            WlbHelper.getClient(getActivity().getApplication())
                    .setPassId(passId);
        }
    }

    public void openTransparentActivity() {
        if (getActivity() != null) {
            // Started from the stored Activity as context, so no new-task flag is needed.
            Intent intent = new Intent(getActivity(), TransparentUbaActivity.class);
            getActivity().startActivity(intent);
        }
    }

    public void setTourist2(Boolean tourist) {
        if (getActivity() != null) {
            WlbHelper.getClient(getActivity().getApplication())
                    .setTourist(tourist);
        }
    }

    public void replyUuid(MethodChannel.Result res) {
        // Each reply caches its own static field; uuid and wlbUid come from different WlbInfoUtils
        // lookups.
        if (TextUtils.isEmpty(uuid)) {
            uuid = WlbInfoUtils.getWlbUUid(context, "");
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = "";
        }
        res.success(uuid);
    }
}
