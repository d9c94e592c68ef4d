// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the answer to autoLogin.
package com.zendevan;

import com.zendevan.library1.model.User;

public interface AutoLoginCallback {
    void autoLoginResultSuccess(int code, String cookie, String syncCodeV4, String tokenV4, String ticket, User user);

    void autoLoginFailResult(int code, String msg);
}
