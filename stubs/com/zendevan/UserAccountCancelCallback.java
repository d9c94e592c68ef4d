// Stand-in for the 2345 user-center SDK (a sign-in service, not served): an account logged off.
package com.zendevan;

public interface UserAccountCancelCallback {
    void onAccountCancel();
}
