// Stand-in for the 2345 user-center SDK (a sign-in service, not served): its toasts, shown in the application's context.
package com.zendevan.library1.util;

import android.widget.Toast;
import com.zendevan.library1.UserCenter2345Manager;

public final class ToastUtils {
    public static void showShortToast(int resId) {
        showShortToast(UserCenter2345Manager.getInstance().getApplicationContext().getString(resId));
    }

    public static void showShortToast(String text) {
        Toast.makeText(UserCenter2345Manager.getInstance().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String text) {
        Toast.makeText(UserCenter2345Manager.getInstance().getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }
}
