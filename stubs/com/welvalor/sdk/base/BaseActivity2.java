// Stand-in for the feedback SDK (not served): the base of its newer screens, the same as BaseActivity under other names.
package com.welvalor.sdk.base;

public class BaseActivity2 extends BaseActivity {
    public void setImmersiveStatusBar() {
        initStatusBar();
    }

    public void initTitleBar() {
        initStatusBar();
    }

    public void setStatusBarStyle(int style) {
        applyClipPadding(style);
    }

    public void setTitleColor(int color) {
        setStatusBarStyle(color);
    }

    public void onFeedbackSubmitMessage(String text) {
        showToast(text);
    }
}
