// Stand-in for the WLB statistics SDK (not served): one event with its properties, sent through its client.
package com.pelvivia;

import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class WlbPropEvent {
    private final WlbStatistic client;
    private final JSONObject event = new JSONObject();

    WlbPropEvent(WlbStatistic client, String eventId) {
        this.client = client;
        put("id", eventId);
    }

    private WlbPropEvent put(String key, Object value) {
        try {
            event.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public WlbPropEvent pageName(String v) { return put("pageName", v); }
    public WlbPropEvent position(String v) { return put("position", v); }
    public WlbPropEvent type(String v) { return put("type", v); }
    public WlbPropEvent adsource(String v) { return put("adsource", v); }
    public WlbPropEvent presentLink(String v) { return put("presentLink", v); }
    public WlbPropEvent lastLink(String v) { return put("lastLink", v); }
    public WlbPropEvent picId(String v) { return put("picId", v); }
    public WlbPropEvent material(String v) { return put("material", v); }
    public WlbPropEvent status(String v) { return put("status", v); }
    public WlbPropEvent requestType(String v) { return put("requestType", v); }
    public WlbPropEvent htmlVersion(String v) { return put("htmlVersion", v); }
    public WlbPropEvent taskid(String v) { return put("taskid", v); }
    public WlbPropEvent column1(String v) { return put("column1", v); }
    public WlbPropEvent column2(String v) { return put("column2", v); }
    public WlbPropEvent column3(String v) { return put("column3", v); }
    public WlbPropEvent column4(String v) { return put("column4", v); }
    public WlbPropEvent column5(String v) { return put("column5", v); }

    public WlbPropEvent clickRelativeCoordinate(String left, String top) {
        return put("left", left).put("top", top);
    }

    public WlbPropEvent addExtendProps(Map<String, String> props) {
        return props == null ? this : put("extend", new JSONObject(props));
    }

    public void send() {
        client.send(event, false);
    }

    public void sendNow() {
        client.send(event, true);
    }
}
