// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the answer to loginOut.
package com.zendevan.callback;

public interface UserLoginOutRequestCallBack {
    void onResult(boolean success);

    void onFail(int errorCode, String message);
}
