// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the dialog that asks to agree to the protocols; its text links to them.
// It is a ConfirmDialog under the names the login page uses.
package com.zendevan.view;

import android.app.Activity;

public class ProtocolDialog {
    private final ConfirmDialog dialog;

    private ProtocolDialog(Activity activity) {
        dialog = ConfirmDialog.create(activity);
    }

    public static ProtocolDialog create(Activity activity) {
        return new ProtocolDialog(activity);
    }

    public void setCanceledOnTouchOutside(boolean cancel) { dialog.setCanceledOnTouchOutside(cancel); }
    public void setCancelable(boolean cancelable) { dialog.setCancelable(cancelable); }
    public ProtocolDialog setTitle(String title) { dialog.setTitleText(title); return this; }
    public ProtocolDialog setContent(CharSequence content) { dialog.setContent(content); return this; }
    public ProtocolDialog setCancelText(String text) { dialog.setCancelText(text); return this; }
    public ProtocolDialog setConfirmText(String text) { dialog.setConfirmText(text); return this; }
    public ProtocolDialog setTitleColor(int color) { return this; }
    public ProtocolDialog setContentSize(int size) { return this; }
    public ProtocolDialog setContentColor(int color) { return this; }
    public ProtocolDialog setCancelColor(int color) { return this; }
    public ProtocolDialog setConfirmColor(int color) { return this; }

    public ProtocolDialog setOnButtonClickListener(OnButtonClickListener listener) {
        dialog.setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
            @Override
            public void onCancelClick(ConfirmDialog d) {
                listener.onCancel(ProtocolDialog.this);
            }

            @Override
            public void onConfirmClick(ConfirmDialog d) {
                listener.onConfirm(ProtocolDialog.this);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnButtonClickListener {
        void onCancel(ProtocolDialog dialog);

        void onConfirm(ProtocolDialog dialog);
    }
}
