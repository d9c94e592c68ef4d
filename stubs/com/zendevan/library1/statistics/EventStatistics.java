// Stand-in for the 2345 user-center SDK (a sign-in service, not served): its page statistics, written to the log.
package com.zendevan.library1.statistics;

import com.zendevan.library1.util.UcLog;

public class EventStatistics {
    private final StringBuilder event = new StringBuilder();

    public static EventStatistics newEvent() {
        return new EventStatistics();
    }

    public EventStatistics page(String value) {
        event.append("page=").append(value).append(' ');
        return this;
    }

    public EventStatistics action(String value) {
        event.append("action=").append(value).append(' ');
        return this;
    }

    public EventStatistics type(String value) {
        event.append("type=").append(value).append(' ');
        return this;
    }

    public void send() {
        UcLog.d("UcStatistics", event.toString().trim());
    }
}
