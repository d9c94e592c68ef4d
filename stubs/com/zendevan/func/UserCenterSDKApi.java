// Stand-in for the 2345 user-center SDK (a sign-in service, not served): sign-in without its screens, through the sign-in server. Before init every call fails
// with code -1.
package com.zendevan.func;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import com.zendevan.UserCenterSDK;
import com.zendevan.library1.UserCenter2345Manager;
import com.zendevan.library1.model.CommonV4Response;
import com.zendevan.library1.model.LoginModelV4;
import com.zendevan.library1.network.callback.JsonCallback;
import com.zendevan.library1.network.request.UserCenterRequest;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import org.json.JSONObject;

/**
 * Routes the sign-in, code, logoff and avatar calls through send, which asks UserCenter2345Manager
 * for a request and reports code -1 when none comes back or the network fails. A response with
 * code 200 hands its parsed data to the success callback; any other code first goes to
 * UserCenterSDK.checkStatus, then to the failure callback. A login success stores the user on
 * UserCenterSDK before the listener hears of it.
 */
public final class UserCenterSDKApi {
    private static final UserCenterSDKApi INSTANCE = new UserCenterSDKApi();

    public static UserCenterSDKApi get() {
        return INSTANCE;
    }

    public void loginByPwd(FragmentActivity activity, String username, String password, LoginListener listener) {
        login(listener, "loginPwd", "username", username, "password", password);
    }

    public void loginByPhone(String mobile, String code, LoginListener listener) {
        login(listener, "loginPhone", "phone", mobile, "code", code);
    }

    public void loginByWx(Activity activity, String wxCode, LoginListener listener) {
        login(listener, "loginWx", "code", wxCode);
    }

    public void sendCodeForPhoneLogin(FragmentActivity activity, String mobile, SmsCaptchaListener listener) {
        send("sendCode", null, d -> listener.onSendCodeSuccess(), listener::onSendFail, "phone", mobile);
    }

    public void sendLogOffCodeForSdk(FragmentActivity activity, SmsCaptchaListener listener) {
        send("sendLogoffCode", null, d -> listener.onSendCodeSuccess(), listener::onSendFail);
    }

    public void cancelAccountByPhone(FragmentActivity activity, String type, String code, CancelAccountListener listener) {
        send("logoff", null, d -> {
            UserCenterSDK.getInstance().signOut();
            listener.cancelAccountSuccess();
        }, listener::onCancelAccountFailed, "type", type, "code", code);
    }

    public void toModifyAviatorApi(String path, UploadAviatorListener listener) {
        send("avatar", json -> json, d -> {
            JSONObject json = (JSONObject) d;
            listener.onSuccess(json.optString("old"), json.optString("new"));
        }, listener::onFail, "path", path);
    }

    private void login(LoginListener listener, String action, String... pairs) {
        send(action, LoginModelV4::from, d -> {
            LoginModelV4 m = (LoginModelV4) d;
            UserCenterSDK.getInstance().user = m.user;
            listener.onLoginSuccess(m.cookie, m.fp, m.syncCode, m.ticket, m.user, m.userType);
        }, listener::onLoginFailed, pairs);
    }

    /** Sends one request; a success hands its data on, anything else a code and a message. */
    public void send(String action, Function<JSONObject, ?> data, Consumer<Object> success,
                      BiConsumer<Integer, String> failure, String... pairs) {
        UserCenterRequest request = UserCenter2345Manager.getInstance().request(action, data, pairs);
        if (request == null) {
            failure.accept(-1, "user center not initialized");
            return;
        }
        request.execute(new JsonCallback<CommonV4Response<Object>>() {
            @Override
            public void onResponse(CommonV4Response<Object> response) {
                if (response.isSuccess()) {
                    success.accept(response.data);
                } else {
                    UserCenterSDK.getInstance().checkStatus(response.code, response.message);
                    failure.accept(response.code, response.message);
                }
            }

            @Override
            public void onError(Exception e) {
                failure.accept(-1, "network error: " + e.getMessage());
            }
        });
    }
}
