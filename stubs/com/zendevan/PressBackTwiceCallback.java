// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the host's answer when the login page is left with two presses of back.
package com.zendevan;

public interface PressBackTwiceCallback {
    void onPressBackTwice();
}
