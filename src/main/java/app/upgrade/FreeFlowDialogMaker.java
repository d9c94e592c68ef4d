/*
 * Customizes the default upgrade dialog by replacing its free-flow confirm text with a fixed
 * label.
 */
package app.upgrade;

import com.upgrade2345.upgradeui.widget.dialog.DefaultUpgradeDialogMaker;

import org.jetbrains.annotations.NotNull;

public final class FreeFlowDialogMaker extends DefaultUpgradeDialogMaker {
    @NotNull
    @Override
    public String getFreeFlowConfirmContent() {
        return "免流量安装";
    }
}
