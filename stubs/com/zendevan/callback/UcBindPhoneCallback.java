// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the host's answer to a failed phone binding.
package com.zendevan.callback;

public interface UcBindPhoneCallback {
    void onBindFailed(int code, String message);
}
