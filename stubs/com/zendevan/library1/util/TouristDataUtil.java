// Stand-in for the 2345 user-center SDK (a sign-in service, not served): tourist accounts, which this app does not configure for any login type.
package com.zendevan.library1.util;

import android.content.Context;

public final class TouristDataUtil {
    public static boolean isSupportTouristLoginType(String loginType) {
        return false;
    }

    public static void cleanTouristUser(Context context) {
        DataUtil.saveSharePreData(context, "touristUser", null);
    }
}
