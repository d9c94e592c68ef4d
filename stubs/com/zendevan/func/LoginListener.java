// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the answer to a login.
package com.zendevan.func;

import com.zendevan.library1.model.User;

public interface LoginListener {
    void onLoginSuccess(String cookie, String tokenV4, String syncCodeV4, String ticket, User user, int userType);

    void onLoginFailed(int code, String msg);
}
