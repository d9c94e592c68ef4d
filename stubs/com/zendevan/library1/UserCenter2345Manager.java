// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the requests to the sign-in server. A request is null (not sent) before init.
package com.zendevan.library1;

import android.content.Context;
import com.zendevan.UserCenterSDK;
import com.zendevan.library1.model.CommonEntity;
import com.zendevan.library1.model.LoginGuideModel;
import com.zendevan.library1.model.LoginModelV4;
import com.zendevan.library1.model.PhoneEmailData;
import com.zendevan.library1.model.TokenModel;
import com.zendevan.library1.network.request.UserCenterRequest;
import java.util.function.Function;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the requests that UserCenterSDKApi and the screens send: each wrapper maps to one action
 * name, a parser for the response data and some or all of its arguments as key-value pairs, all
 * going through request. That returns null while UserCenterSDK has no context or if the JSON body
 * fails to build; otherwise the body holds UserCenterConfig.ticket plus the pairs, read two at a
 * time, so an odd last key is dropped.
 */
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

    public UserCenterRequest popupCount(String syncCode, String subType, String step, String fp) {
        return request("popupCount", null, "subType", subType, "step", step);
    }

    public UserCenterRequest sendCodeForPhoneLogin(String phone, String scene, String verifyType, String captchaTicket) {
        return request("sendCode", null, "phone", phone, "scene", scene);
    }

    /** A code to the bound phone ("oldBind") or, with the token that checking it gave, to a new one ("newBind"). */
    public UserCenterRequest sendBindCodeForSdkV4(String syncCode, String fp, String scene, String phone, String token,
                                                  String verifyType, String captchaTicket) {
        return request("phoneSendCode", null, "scene", scene, "phone", phone, "token", token);
    }

    public UserCenterRequest bindPhoneV4(String phone, String code, String syncCode, String subType, String fp) {
        return request("phoneEdit", null, "phone", phone, "code", code);
    }

    public UserCenterRequest editPhoneV4(String phone, String code, String syncCode, String fp, String token) {
        return request("phoneEdit", null, "phone", phone, "code", code, "token", token);
    }

    public UserCenterRequest logoffGuide(String type, String ticket) {
        return request("logoffGuide", LoginGuideModel::from, "type", type);
    }

    public UserCenterRequest findPasswordV4(String username, String captchaType, String captchaValue) {
        return request("findPwd", PhoneEmailData::from, "username", username);
    }

    public UserCenterRequest sendCodeForFindPasswordV4(String username, String way, String captchaType, String captchaValue) {
        return request("findPwdSendCode", null, "username", username, "way", way);
    }

    public UserCenterRequest checkCodeForFindPasswordV4(String username, String way, String code) {
        return request("findPwdCheckCode", TokenModel::from, "username", username, "way", way, "code", code);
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
