// Stand-in for the 2345 user-center SDK (a sign-in service, not served): its login statistics, written to the log.
package com.zendevan.library1.statistics;

import com.zendevan.library1.util.UcLog;

public class LoginStatisticsEvent {
    private final StringBuilder event = new StringBuilder();

    public static LoginStatisticsEvent create() {
        return new LoginStatisticsEvent();
    }

    public LoginStatisticsEvent page(String v) { event.append("page=").append(v).append(' '); return this; }
    public LoginStatisticsEvent action(String v) { event.append("action=").append(v).append(' '); return this; }
    public LoginStatisticsEvent status(String v) { event.append("status=").append(v).append(' '); return this; }

    public void send() {
        UcLog.d("UcStatistics", event.toString().trim());
    }
}
