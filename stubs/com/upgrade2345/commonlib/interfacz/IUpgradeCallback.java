// Stand-in for the 2345 upgrade SDK (not served): the steps of an upgrade check.
package com.upgrade2345.commonlib.interfacz;

import com.upgrade2345.commonlib.bean.UpgradeResponse;

public interface IUpgradeCallback {
    void onStartUpgrade();

    void onResponseUpgrade(UpgradeResponse response);

    void onFinishUpgrade();

    void onErrorUpgrade(int errorCode, String msg);

    void onUpdateDialogShow();

    void onUpdateDialogDismiss(boolean clickUpdate, boolean forceUpdate, boolean isCheckFrom);

    void onWifiDialogDismiss(boolean isCancel);

    void onStaticDownload(boolean staticDownloading);
}
