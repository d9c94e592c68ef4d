// Stand-in for the 2345 user-center SDK (a sign-in service, not served): a third-party login.
package com.zendevan.library1.thirdpart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface ThirdPartLoginInterface {
    void login(Activity activity);

    void logout(Context context);

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void removeCallBack();
}
