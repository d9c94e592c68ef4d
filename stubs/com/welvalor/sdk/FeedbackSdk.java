// Stand-in for the feedback SDK (not served): its configuration, filled by FeedbackConfigApplier. Its screens ask for the
// title bar under several names; this stand-in draws none of its own.
package com.welvalor.sdk;

import android.content.Intent;

public class FeedbackSdk {
    private static final FeedbackSdk INSTANCE = new FeedbackSdk();
    public String appKey = "";
    public String passId = "";
    public String contentHint;
    public int minContentLength = 3;
    public boolean requestPermission = true;
    public Intent finishIntent;

    public static FeedbackSdk getInstance() {
        return INSTANCE;
    }

    public boolean isImmersiveStatusBar() {
        return false;
    }

    public boolean isEnabled() {
        return isImmersiveStatusBar();
    }

    public boolean isTitleEnabled() {
        return isImmersiveStatusBar();
    }

    public int getStatusBarStyle() {
        return 0;
    }

    public int getTitleColor() {
        return getStatusBarStyle();
    }

    public int getTitleHeight() {
        return getStatusBarStyle();
    }

    public Intent getFinishIntent() {
        return finishIntent;
    }

    public String getContentTitle(int mode) {
        return null;
    }

    public String getPictureTitle(int mode) {
        return null;
    }

    public String getContactTitle(int mode) {
        return null;
    }

    public String getQqNumber() {
        return null;
    }

    public String getWechatNumber() {
        return null;
    }

    public String getQqContactValue() {
        return null;
    }

    public String getContentHint() {
        return contentHint;
    }

    public String getContactHint() {
        return null;
    }

    public int getMinContentLength() {
        return minContentLength;
    }
}
