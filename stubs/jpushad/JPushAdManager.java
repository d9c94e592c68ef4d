// Stand-in for the MPush push library (not served): holds the ad listener (none unless one is set) and the JPush
// connection state.
package jpushad;

import com.galdetix.push.thirdjguang.ad.IJPushAdListener;

public class JPushAdManager {
    private static final JPushAdManager INSTANCE = new JPushAdManager();
    private volatile IJPushAdListener adListener;
    private volatile boolean connected;

    public static JPushAdManager getInstance() {
        return INSTANCE;
    }

    public IJPushAdListener getAdListener() {
        return adListener;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
