/*
 * Holds app identity in a single DEFAULT instance that getInstance always returns. startId is a
 * random UUID made when that instance is created, so it stays the same while the class is loaded.
 */
package tracker.event;

import java.util.UUID;

public final class TrackerEventApp implements Cloneable {
    public static final TrackerEventApp DEFAULT = new TrackerEventApp();
    public int appIdBiz;
    public int appVersionCode;
    public String appVersionName;
    public final String startId = UUID.randomUUID().toString();

    public static TrackerEventApp getInstance() {
        return DEFAULT;
    }

    @Override
    public final String toString() {
        // channel and appAbi are written as the literal text 'null'.
        return "TrackerEventApp{appIdBiz=" + this.appIdBiz + ", appVersionName='" + this.appVersionName + "', appVersionCode=" + this.appVersionCode + ", channel='null', appAbi='null', startId='" + this.startId + "'}";
    }
}
