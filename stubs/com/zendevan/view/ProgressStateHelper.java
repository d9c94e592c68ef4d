// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the progress overlay of its one-tap sign-in, which a screen hides while it is open.
package com.zendevan.view;

import android.content.Context;
import android.widget.Toast;

public class ProgressStateHelper {
    private static boolean showing;
    private static boolean visible = true;

    public static boolean isShowing() {
        return showing && visible;
    }

    public static void dismiss() {
        showing = false;
    }

    /** Its short notices, shown as toasts. */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId) {
        return Toast.makeText(context, resId, Toast.LENGTH_SHORT);
    }

    public static class Builder {
        private boolean visibleValue = true;

        public static Builder create() {
            return new Builder();
        }

        public Builder setVisible(boolean value) {
            visibleValue = value;
            return this;
        }

        public void apply() {
            visible = visibleValue;
        }
    }
}
