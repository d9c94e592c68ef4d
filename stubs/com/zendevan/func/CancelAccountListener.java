// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the answer to a logoff.
package com.zendevan.func;

public interface CancelAccountListener {
    void cancelAccountSuccess();

    void onCancelAccountFailed(int code, String error);
}
