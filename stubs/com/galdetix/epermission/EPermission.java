// Stand-in for the EPermission permission SDK (not served): its start and its statistics switch.
package com.galdetix.epermission;

import android.app.Application;

public class EPermission {
    public static volatile boolean statistic = true;
    public static volatile Application application;

    public static void setStatistic(boolean enabled) {
        statistic = enabled;
    }

    public static void init(Application app) {
        application = app;
    }
}
