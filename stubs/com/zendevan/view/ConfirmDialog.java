// Stand-in for the 2345 user-center SDK (a sign-in service, not served): a dialog with a message and two buttons, under both vocabularies its screens
// use (left/right, cancel/confirm). The stand-in keeps the platform's colours and sizes; links in the message can be tapped.
package com.zendevan.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class ConfirmDialog {
    private final Activity activity;
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;
    private boolean cancelOnTouchOutside = true;
    private CharSequence left = "Cancel";
    private CharSequence right = "OK";
    private OnButtonClickListener listener = new OnButtonClickListener() { };

    private ConfirmDialog(Activity activity) {
        this.activity = activity;
        builder = new AlertDialog.Builder(activity);
    }

    public static ConfirmDialog create(Activity activity) {
        return new ConfirmDialog(activity);
    }

    public void setCanceledOnTouchOutside(boolean cancel) { cancelOnTouchOutside = cancel; }
    public void setCancelable(boolean cancelable) { builder.setCancelable(cancelable); }
    public ConfirmDialog setTitleText(String title) { builder.setTitle(title); return this; }
    public ConfirmDialog setMessage(int resId) { return setContent(activity.getString(resId)); }
    public ConfirmDialog setMessage(String message) { return setContent(message); }
    public ConfirmDialog setContent(CharSequence content) { builder.setMessage(content); return this; }
    public ConfirmDialog setLeftText(int resId) { return setCancelText(activity.getString(resId)); }
    public ConfirmDialog setRightText(int resId) { return setConfirmText(activity.getString(resId)); }
    public ConfirmDialog setCancelText(String text) { left = text; return this; }
    public ConfirmDialog setConfirmText(String text) { right = text; return this; }
    public ConfirmDialog setTitleColor(int color) { return this; }
    public ConfirmDialog setContentColor(int color) { return this; }
    public ConfirmDialog setContentTextSize(int size) { return this; }
    public ConfirmDialog setCancelTextColor(int color) { return this; }
    public ConfirmDialog setConfirmTextColor(int color) { return this; }
    public ConfirmDialog setOnButtonClickListener(OnButtonClickListener listener) { this.listener = listener; return this; }

    public void show() {
        builder.setNegativeButton(left, (d, which) -> {
            listener.onLeftClick(this);
            listener.onCancelClick(this);
        }).setPositiveButton(right, (d, which) -> {
            listener.onRightClick(this);
            listener.onConfirmClick(this);
        });
        dialog = builder.show();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public interface OnButtonClickListener {
        default void onLeftClick(ConfirmDialog dialog) { }
        default void onRightClick(ConfirmDialog dialog) { }
        default void onCancelClick(ConfirmDialog dialog) { }
        default void onConfirmClick(ConfirmDialog dialog) { }
    }
}
