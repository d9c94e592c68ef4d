// Stand-in for the 2345 user-center SDK (a sign-in service, not served): its strings, from the context it was started with.
package com.zendevan.util;

import android.content.Context;
import com.zendevan.UserCenterSDK;

public class ResourceHelper {
    public static String getString(int resId) {
        return UserCenterSDK.getInstance().getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return UserCenterSDK.getInstance().getContext().getColor(resId);
    }

    public static int getColor(Context context, int resId) {
        return context.getColor(resId);
    }

    public static String formatString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }
}
