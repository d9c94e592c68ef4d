// Stand-in for the 2345 user-center SDK (a sign-in service, not served): its sign-in step after a login model came back.
package com.union.account;

import com.zendevan.UserCenterSDK;
import com.zendevan.library1.model.LoginModelV4;

public class UserCenterHttpHelper {
    public static void dealProcessDataEvent(LoginModelV4 model, int loginType) {
        UserCenterSDK.getInstance().loginSucceeded(model);
    }
}
