// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the outcome of its captcha.
package com.zendevan.captcha;

public interface CaptchaCallback {
    void onCaptchaResult(String action, boolean result);

    void onFailed();

    void onValidateFailed();
}
