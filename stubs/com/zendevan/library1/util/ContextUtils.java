// Stand-in for the 2345 user-center SDK (a sign-in service, not served): whether a context can still show something.
package com.zendevan.library1.util;

import android.app.Activity;
import android.content.Context;

public final class ContextUtils {
    public static boolean checkContext(Context context) {
        return context != null && !(context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()));
    }
}
