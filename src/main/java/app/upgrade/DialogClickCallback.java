/*
 * Supplies the dialog-click listener for the full upgrade check. Its ignore, confirm and close
 * handlers all do nothing, so clicks trigger no extra action here.
 */
package app.upgrade;

import com.upgrade2345.commonlib.bean.UpgradeResponse;
import com.upgrade2345.commonlib.interfacz.IUpgradeDialogClickCallback;

import org.jetbrains.annotations.NotNull;

public final class DialogClickCallback implements IUpgradeDialogClickCallback {
    @Override
    public void clickIgnoreThisVersion(@NotNull UpgradeResponse upgradeResponse) {
    }

    @Override
    public void clickConfirmUpdate(@NotNull UpgradeResponse upgradeResponse) {
    }

    @Override
    public void clickDialogClose() {
    }
}
