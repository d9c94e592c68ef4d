// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the progress overlay of its one-tap sign-in, which a screen hides while it is open.
package com.zendevan.view;

public class ProgressStateHelper {
    private static boolean showing;
    private static boolean visible = true;

    public static boolean isShowing() {
        return showing && visible;
    }

    public static void dismiss() {
        showing = false;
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
