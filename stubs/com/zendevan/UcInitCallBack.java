// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the answer to init.
package com.zendevan;

public abstract class UcInitCallBack {
    public abstract void initResult(int code, String message);

    public abstract void permissionRefused();
}
