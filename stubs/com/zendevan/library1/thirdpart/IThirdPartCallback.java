// Stand-in for the 2345 user-center SDK (a sign-in service, not served): a third-party (WeChat) login's progress.
package com.zendevan.library1.thirdpart;

public interface IThirdPartCallback {
    void onStart();

    void onCancel();

    void onFailed(int code, boolean showToast);
}
