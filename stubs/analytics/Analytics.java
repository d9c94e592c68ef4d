// Stand-in for the MPush push library (not served): push events, counted through the app's WLB statistics
// client once it exists.
package analytics;

import android.app.Application;
import com.pelvivia.IWlbClient;
import com.pelvivia.WlbStatistic;
import java.util.Map;

public final class Analytics {
    public static void trackSimpleEvent(Application app, String eventId) {
        IWlbClient client = WlbStatistic.getAppClient(app);
        if (client != null) {
            client.onEvent(eventId);
        }
    }

    public static void trackEvent(Application app, String type, String pageName, String position, String action,
                                  Map<String, String> props) {
        IWlbClient client = WlbStatistic.getAppClient(app);
        if (client != null) {
            client.newPropEvent(action).type(type).pageName(pageName).position(position).addExtendProps(props).send();
        }
    }

    public static void trackShow(Application app, String action, Map<String, String> props) {
        IWlbClient client = WlbStatistic.getAppClient(app);
        if (client != null) {
            client.newPropEvent(action).addExtendProps(props).send();
        }
    }
}
