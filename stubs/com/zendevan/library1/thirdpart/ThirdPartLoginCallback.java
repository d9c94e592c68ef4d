// Stand-in for the 2345 user-center SDK (a sign-in service, not served): a third-party login that signs in at the server.
package com.zendevan.library1.thirdpart;

import com.zendevan.library1.model.LoginModelV4;

public abstract class ThirdPartLoginCallback implements IThirdPartCallback {
    public abstract void onLoginNetSuccess(LoginModelV4 model, int loginType);
}
