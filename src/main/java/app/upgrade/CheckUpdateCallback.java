/*
 * Adapts an update-only check to a Flutter method-channel result. An error replies false, a
 * success replies true, and a raw response replies nothing.
 */
package app.upgrade;

import com.upgrade2345.commonlib.bean.UpgradeResponse;
import com.upgrade2345.commonlib.interfacz.ICheckUpdateCallback;

import io.flutter.plugin.common.MethodChannel;

import org.jetbrains.annotations.NotNull;

public final class CheckUpdateCallback implements ICheckUpdateCallback {
    public final MethodChannel.Result result;

    public CheckUpdateCallback(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public void onResponse(@NotNull UpgradeResponse upgradeResponse) {
    }

    @Override
    public void onError(int code, @NotNull String msg) {
        result.success(false);
    }

    @Override
    public void onSuccess(int isUpdate) {
        // isUpdate is ignored, so true means the check finished, not that an update exists.
        result.success(true);
    }
}
