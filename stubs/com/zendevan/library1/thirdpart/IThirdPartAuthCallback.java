// Stand-in for the 2345 user-center SDK (a sign-in service, not served): a third-party authorization that only wants the code.
package com.zendevan.library1.thirdpart;

public interface IThirdPartAuthCallback extends IThirdPartCallback {
    void onAuthSuccess(String platform, String code);
}
