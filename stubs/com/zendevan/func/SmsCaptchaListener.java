// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the answer to a code sent by SMS.
package com.zendevan.func;

public interface SmsCaptchaListener {
    void onSendCodeSuccess();

    void onSendFail(int code, String msg);
}
