// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the answer to an avatar upload.
package com.zendevan.func;

public interface UploadAviatorListener {
    void onSuccess(String oldAviatar, String newAviator);

    void onFail(int code, String error);
}
