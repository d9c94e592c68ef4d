/*
 * Bundles everything recorded for one tracking event. App comes from TrackerEventApp.getInstance,
 * so every event shares the same startId. Device, user and network are fetched from static calls
 * each time an event is built. Detail and env are supplied by the caller. toString prints each
 * part on its own line.
 */
package tracker.event;

import com.xingin.xhssharesdk.b.OooO0OO_2;

public final class TrackerEvent {
    public final TrackerEventDevice device = TrackerEventDevice.getInstance();
    public final TrackerEventApp app = TrackerEventApp.getInstance();
    public final com.xingin.xhssharesdk.b.OooO00o_2 env;
    public final TrackerEventDetail detail;
    public final com.xingin.xhssharesdk.b.OooO0O0_2 network;
    public final OooO0OO_2 user = OooO0OO_2.OooO00o();

    public TrackerEvent(TrackerEventDetail trackerEventDetail, com.xingin.xhssharesdk.b.OooO00o_2 environment) {
        this.env = environment;
        this.network = com.xingin.xhssharesdk.b.OooO0O0_2.OooO00o();
        this.detail = trackerEventDetail;
    }

    @Override
    public final String toString() {
        // The labels use a trackerEvent prefix instead of the field names, and the parts are
        // separated by a comma and a newline.
        StringBuilder sb = new StringBuilder("TrackerEvent{\n");
        sb.append("  trackerEventDevice=");
        sb.append(this.device);
        sb.append(", \n  trackerEventApp=");
        sb.append(this.app);
        sb.append(", \n  trackerEventUser=");
        sb.append(this.user);
        sb.append(", \n  trackerEventEnv=");
        sb.append(this.env);
        sb.append(", \n  trackerEventNetwork=");
        sb.append(this.network);
        sb.append(", \n  trackerEventDetail=");
        sb.append(this.detail);
        sb.append("\n}");
        return sb.toString();
    }
}
