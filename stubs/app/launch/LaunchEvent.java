// Stand-in for the ByteDance conversion SDK's event (an ad SDK, not served): a named event with its parameters.
// send() writes it to the log under the tag; it reports nothing anywhere.
package app.launch;

import android.util.Log;
import org.json.JSONObject;

public class LaunchEvent {
    public final String name;
    public JSONObject extra;
    public JSONObject params;

    public LaunchEvent(String name) {
        this.name = name;
    }

    public void send(String tag) {
        Log.d(tag, name + " " + params);
    }
}
