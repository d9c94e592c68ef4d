// Stand-in for the 2345 user-center SDK (a sign-in service, not served): its toasts, under the names its screens use.
package com.zendevan.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) { showToast(context, resId); }
    public static void show(Context context, String text) { showToast(context, text); }
    public static void showErrorRes(Context context, int resId) { showToast(context, resId); }
    public static void showSuccessRes(Context context, int resId) { showToast(context, resId); }
    public static void showSuccess(Context context, int resId) { showToast(context, resId); }
    public static void showErrorText(Context context, String text) { showToast(context, text); }
    public static void showSuccessText(Context context, String text) { showToast(context, text); }
    public static void showSuccessToast(Context context, String text) { showToast(context, text); }
    public static void showSuccessToast(Context context, int resId) { showToast(context, resId); }
    public static void showToastText(Context context, String text) { showToast(context, text); }
    public static void showFailure(Context context, int resId) { showToast(context, resId); }
    public static void showMessage(Context context, String text) { showToast(context, text); }
    public static void showFailureMessage(Context context, String text) { showToast(context, text); }
    public static void showNetworkError(Context context) { showToast(context, "Network unavailable, please check your connection"); }

    public static Dialog createLoadingDialog(Activity activity, String text) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(text);
        return dialog;
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
