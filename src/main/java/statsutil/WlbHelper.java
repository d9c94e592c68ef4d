package statsutil;

import android.app.Application;

import com.pelvivia.IWlbClient;
import com.pelvivia.WlbStatistic;

/**
 * Starts the WLB statistics client for the app and hands it out.
 */
public final class WlbHelper {
    public static void init(Application application, String channel, int versionCode, String versionName, boolean visitor) {
        WlbStatistic.init(application, channel, versionCode, versionName, visitor);
    }

    /**
     * Null before init.
     */
    public static IWlbClient getClient(Application application) {
        return WlbStatistic.getAppClient(application);
    }
}
