// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the one-tap sign-in. The operator number-auth SDK behind it is a sign-in service,
// not rebuilt: the operator's answer for this device is the number in the system property standin.operator.phone, which
// the sign-in server takes as proven. Without it the operator offers nothing.
package com.zendevan.fastlogin;

import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.union.account.UserCenterHttpHelper;
import com.zendevan.EmailValidator;
import com.zendevan.func.UserCenterSDKApi;
import com.zendevan.library1.model.LoginModelV4;
import com.zendevan.util.ToastHelper;

public class FastLoginManager {
    private static final FastLoginManager INSTANCE = new FastLoginManager();

    public static FastLoginManager getInstance() {
        return INSTANCE;
    }

    /** The operator's answer for this device, or null when it has no number. */
    public LoginPhoneInfo getPhoneInfo() {
        String phone = System.getProperty("standin.operator.phone");
        return phone == null ? null : new LoginPhoneInfo(EmailValidator.maskPhone(phone), "Operator Terms", "https://example.com/operator");
    }

    public FastLoginHandler getLoginHandler() {
        return activity -> UserCenterSDKApi.get().send("loginOperator", LoginModelV4::from,
                d -> UserCenterHttpHelper.dealProcessDataEvent((LoginModelV4) d, 5),
                (code, message) -> ToastHelper.show(activity, message), "phone", System.getProperty("standin.operator.phone", ""));
    }

    public void enterNextPage() {
    }

    public void hideLoadingDialog() {
    }
}
