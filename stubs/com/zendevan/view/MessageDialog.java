// Stand-in for the 2345 user-center SDK (a sign-in service, not served): a dialog with a message and an OK button.
package com.zendevan.view;

import android.app.Activity;
import android.app.AlertDialog;

public class MessageDialog {
    private final AlertDialog.Builder builder;

    private MessageDialog(Activity activity) {
        builder = new AlertDialog.Builder(activity).setPositiveButton(android.R.string.ok, null);
    }

    public static MessageDialog create(Activity activity) {
        return new MessageDialog(activity);
    }

    public MessageDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public MessageDialog setMessage(int resId) {
        builder.setMessage(resId);
        return this;
    }

    public void show() {
        builder.show();
    }
}
