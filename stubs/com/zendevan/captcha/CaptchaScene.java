// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the captcha scene of a screen.
package com.zendevan.captcha;

public class CaptchaScene {
    public static String of(String page) {
        return "captcha_" + page;
    }

    public static String forPage(String page) {
        return of(page);
    }

    public static String create(String page) {
        return of(page);
    }
}
