// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the answer to requestUserInfoV4.
package com.zendevan.callback;

import com.zendevan.library1.model.User;

public interface UserInfoRequestCallBack {
    void onSuccess(User user);

    void onFail(int code, String message);
}
