// Stand-in for the ByteDance conversion SDK's versioned event (an ad SDK, not served). report() writes it to the
// log under the tag; it reports nothing anywhere.
package app.launch;

import android.util.Log;
import org.json.JSONObject;

public class ReportEvent {
    public final String name;
    public String eventVersion;
    public JSONObject params;

    public ReportEvent(String name) {
        this.name = name;
    }

    public void report(String tag) {
        Log.d(tag, name + " v" + eventVersion + " " + params);
    }
}
