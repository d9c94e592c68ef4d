// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the server no longer knows the session.
package com.zendevan.callback;

public interface ILoginStatusFailureCallBack {
    void onStatusFailure(int code, String msg);
}
