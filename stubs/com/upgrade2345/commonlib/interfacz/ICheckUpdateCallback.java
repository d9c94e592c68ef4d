// Stand-in for the 2345 upgrade SDK (not served): the answer to a check without the upgrade flow.
package com.upgrade2345.commonlib.interfacz;

import com.upgrade2345.commonlib.bean.UpgradeResponse;

public interface ICheckUpdateCallback {
    /** A newer version exists. */
    void onResponse(UpgradeResponse response);

    void onError(int code, String msg);

    /** The check went through; isUpdate is 1 when a newer version exists, else 0. */
    void onSuccess(int isUpdate);
}
