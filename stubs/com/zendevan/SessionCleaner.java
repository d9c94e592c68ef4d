// Stand-in for the 2345 user-center SDK (a sign-in service, not served): what a screen leaves behind when it closes: the loading dialog.
package com.zendevan;

public class SessionCleaner {
    public static void clear() {
        ButtonStyler.hideLoading();
    }
}
