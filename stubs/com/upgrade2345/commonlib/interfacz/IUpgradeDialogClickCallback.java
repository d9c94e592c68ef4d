// Stand-in for the 2345 upgrade SDK (not served): what the user picks in the upgrade dialog.
package com.upgrade2345.commonlib.interfacz;

import com.upgrade2345.commonlib.bean.UpgradeResponse;

public interface IUpgradeDialogClickCallback {
    void clickIgnoreThisVersion(UpgradeResponse response);

    void clickConfirmUpdate(UpgradeResponse response);

    void clickDialogClose();
}
