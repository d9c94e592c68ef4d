// Stand-in for the XHS share SDK (not served): the result of a share.
package com.xingin.xhssharesdk.callback;

public interface XhsShareCallback {
    void onSuccess(String sessionId);

    void onError(String sessionId, int errorCode, String errorMessage, Throwable throwable);

    void onError2(String sessionId, int errorCode, int detailCode, String errorMessage, Throwable throwable);
}
