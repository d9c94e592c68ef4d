// Stand-in for the 2345 upgrade SDK (not served): the texts of the upgrade dialog.
package com.upgrade2345.upgradeui.widget.dialog;

public class DefaultUpgradeDialogMaker {
    public String getFreeFlowConfirmContent() {
        return "Install";
    }
}
