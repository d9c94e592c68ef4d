// Stand-in for the 2345 user-center SDK (a sign-in service, not served): its event statistics under the names its screens use, written to the log.
package com.zendevan.library1.statistics;

import com.zendevan.library1.util.UcLog;

public class StatisticsEvent {
    private final StringBuilder event = new StringBuilder();

    public static StatisticsEvent create() {
        return new StatisticsEvent();
    }

    public static StatisticsEvent obtain() {
        return create();
    }

    private StatisticsEvent put(String key, String value) {
        event.append(key).append('=').append(value).append(' ');
        return this;
    }

    public StatisticsEvent page(String v) { return put("page", v); }
    public StatisticsEvent module(String v) { return put("module", v); }
    public StatisticsEvent behavior(String v) { return put("behavior", v); }
    public StatisticsEvent setPageName(String v) { return put("page", v); }
    public StatisticsEvent setBlock(String v) { return put("module", v); }
    public StatisticsEvent setEventCode(String v) { return put("behavior", v); }
    public StatisticsEvent setPage(String v) { return put("page", v); }
    public StatisticsEvent setAction(String v) { return put("module", v); }
    public StatisticsEvent setLocation(String v) { return put("behavior", v); }
    public StatisticsEvent pageName(String v) { return put("page", v); }
    public StatisticsEvent position(String v) { return put("module", v); }
    public StatisticsEvent eventType(String v) { return put("behavior", v); }

    public void send() {
        UcLog.d("UcStatistics", event.toString().trim());
    }
}
