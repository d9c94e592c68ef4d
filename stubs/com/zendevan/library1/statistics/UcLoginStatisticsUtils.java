// Stand-in for the 2345 user-center SDK (a sign-in service, not served): its login-page statistics, written to the log.
package com.zendevan.library1.statistics;

import com.zendevan.library1.util.UcLog;

public final class UcLoginStatisticsUtils {
    public static String getLoginPageName(String loginType) {
        return "dl_" + loginType;
    }

    public static void sendLoginPageEvent(String... values) {
        UcLog.d("UcStatistics", String.join("/", values));
    }
}
