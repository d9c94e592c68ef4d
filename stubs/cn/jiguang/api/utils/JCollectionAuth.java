// Stand-in for the JPush Android SDK (not served): the user's consent to collection. JPush does not start before it is given.
package cn.jiguang.api.utils;

import android.content.Context;
import cn.jpush.android.api.JPushInterface;

public class JCollectionAuth {
    private static volatile boolean auth;

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
        if (isAuth) {
            JPushInterface.runPendingInit();
        }
    }

    public static boolean isAuth() {
        return auth;
    }
}
