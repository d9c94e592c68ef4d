// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the one-tap sign-in of the SIM's number.
package com.zendevan.fastlogin;

import android.app.Activity;

public interface FastLoginHandler {
    void startLogin(Activity activity);
}
