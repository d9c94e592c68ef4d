// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the look of its buttons and the loading dialog it shows while a request runs.
package com.zendevan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

public class ButtonStyler {
    private static ProgressDialog loading;
    private static long lastClick = -1;

    public static void showLoading(Activity activity, String text) {
        hideLoading();
        loading = new ProgressDialog(activity);
        loading.setMessage(text);
        loading.show();
    }

    public static void hideLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
        loading = null;
    }

    public static void dismissLoading() {
        hideLoading();
    }

    /** The stand-in keeps the look the layout gives the button. */
    public static void apply(Activity activity, View button) {
    }

    public static void applyStyle(Activity activity, View button) {
        apply(activity, button);
    }

    public static void styleButton(Activity activity, View button) {
        apply(activity, button);
    }

    public static void styleLoginButton(Activity activity, View button) {
        apply(activity, button);
    }

    /** A host background for a login view; 0 keeps the layout's. */
    public static void setBackground(View view, int resId) {
        if (resId != 0) view.setBackgroundResource(resId);
    }

    /** A second tap within the interval after the first is too fast. */
    public static boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        boolean fast = lastClick >= 0 && now - lastClick < interval;
        lastClick = now;
        return fast;
    }
}
