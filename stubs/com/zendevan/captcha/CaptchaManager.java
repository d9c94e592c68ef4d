// Stand-in for the 2345 user-center SDK (a sign-in service, not served): its captcha, a slider service on the real SDK; this stand-in passes every check at once and
// hands back the validation it would have got.
package com.zendevan.captcha;

import android.app.Activity;

public class CaptchaManager {
    private static final CaptchaManager INSTANCE = new CaptchaManager();

    public static CaptchaManager getInstance() {
        return INSTANCE;
    }

    public void startCaptcha(Activity activity, String scene, CaptchaCallback callback) {
        callback.onCaptchaResult("validate_" + scene, true);
    }

    public void verify(Activity activity, String scene, CaptchaCallback callback) {
        startCaptcha(activity, scene, callback);
    }

    public void showCaptcha(Activity activity, String scene, CaptchaCallback callback) {
        startCaptcha(activity, scene, callback);
    }

    /** The captcha type the server is told: the slider when it passed, none otherwise. */
    public String getUserAction(boolean passed) {
        return passed ? "slide" : "";
    }

    public String getVerifyType(boolean passed) {
        return getUserAction(passed);
    }

    public String resolveCaptchaType(boolean passed) {
        return getUserAction(passed);
    }

    public String getCaptchaType(boolean passed) {
        return getUserAction(passed);
    }

    public String getBizCallId(boolean passed) {
        return getUserAction(passed);
    }

    /** A passed check is not kept, so there is nothing to forget. */
    public void reset(String scene) {
    }

    public void clearCaptcha(String scene) {
    }

    public void release(String scene) {
    }
}
