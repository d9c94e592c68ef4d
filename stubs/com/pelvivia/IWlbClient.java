// Stand-in for the WLB statistics SDK (not served): an app's statistics client.
package com.pelvivia;

import org.json.JSONObject;

public interface IWlbClient {
    JSONObject getCommonMsg();

    WlbPropEvent newPropEvent(String eventId);

    void onEvent(String eventId);

    void setPassId(String passId);

    void setTourist(Boolean tourist);
}
