// Stand-in for the 2345 user-center SDK (a sign-in service, not served): whether the user ticked the protocol box. The host asks the SDK not to save it
// (setSaveUserProtocolStatus(false, false)), so it lasts while the app runs.
package com.zendevan.utils;

public class ProtocolCheckPrefs {
    private static boolean checked;

    public static boolean isChecked() {
        return checked;
    }

    public static void setChecked(boolean value) {
        checked = value;
    }
}
