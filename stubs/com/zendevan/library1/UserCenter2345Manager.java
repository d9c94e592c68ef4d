// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the requests to the sign-in server. A request is null (not sent) before init.
package com.zendevan.library1;

import android.content.Context;
import com.zendevan.UserCenterSDK;
import com.zendevan.library1.model.CommonEntity;
import com.zendevan.library1.model.LoginModelV4;
import com.zendevan.library1.network.request.UserCenterRequest;
import java.util.function.Function;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserCenter2345Manager {
    private static final UserCenter2345Manager INSTANCE = new UserCenter2345Manager();

    public static UserCenter2345Manager getInstance() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        return UserCenterSDK.getInstance().getContext();
    }

    public UserCenterRequest wxThirdLogin(String code) {
        return request("loginWx", LoginModelV4::from, "code", code);
    }

    public UserCenterRequest emailSendVerifyCodeV4(String syncCode, String fp, String token, String scene, String email,
                                                   String captchaType, String captchaValidate) {
        return request("emailSendCode", CommonEntity::from, "token", token, "scene", scene, "email", email);
    }

    public UserCenterRequest emailCheckVerifyCodeV4(String syncCode, String fp, String code) {
        return request("emailCheckCode", CommonEntity::from, "code", code);
    }

    public UserCenterRequest emailEditV4(String syncCode, String fp, String code, String email, String token) {
        return request("emailEdit", CommonEntity::from, "code", code, "email", email, "token", token);
    }

    /** POST /uc/<action> with the given key-value pairs, the session's ticket added. */
    public UserCenterRequest request(String action, Function<JSONObject, ?> data, String... pairs) {
        if (getApplicationContext() == null) return null;
        try {
            JSONObject body = new JSONObject().put("ticket", UserCenterConfig.ticket);
            for (int i = 0; i + 1 < pairs.length; i += 2) body.put(pairs[i], pairs[i + 1]);
            return new UserCenterRequest(action, body, data);
        } catch (JSONException e) {
            return null;
        }
    }
}
