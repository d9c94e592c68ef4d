/*
 * Forwards upgrade lifecycle events to Flutter over a method channel. A received upgrade response
 * invokes onResponseUpgrade with no arguments, and an error invokes onErrorUpgrade with a JSON
 * string holding code and message. Every other event is ignored.
 */
package app.upgrade;

import com.upgrade2345.commonlib.bean.UpgradeResponse;
import com.upgrade2345.commonlib.interfacz.IUpgradeCallback;

import io.flutter.plugin.common.MethodChannel;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class UpgradeCallbackBridge implements IUpgradeCallback {
    public final MethodChannel channel;

    public UpgradeCallbackBridge(MethodChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onStartUpgrade() {
    }

    @Override
    public void onResponseUpgrade(@NotNull UpgradeResponse upgradeResponse) {
        channel.invokeMethod("onResponseUpgrade", null);
    }

    @Override
    public void onFinishUpgrade() {
    }

    @Override
    public void onErrorUpgrade(int errorCode, @NotNull String msg) {
        // JSONObject.put can throw JSONException, and any failure while building or sending is
        // swallowed, so Flutter then gets no error call; a normal payload looks like
        // {"code":3,"message":"..."}.
        try {
            JSONObject data = new JSONObject();
            data.put("code", errorCode);
            data.put("message", msg);

            channel.invokeMethod("onErrorUpgrade", data.toString());
        } catch (Throwable e) {
        }
    }

    @Override
    public void onUpdateDialogShow() {
    }

    @Override
    public void onUpdateDialogDismiss(boolean clickUpdate, boolean forceUpdate, boolean isCheckFrom) {
    }

    @Override
    public void onWifiDialogDismiss(boolean isCancel) {
    }

    @Override
    public void onStaticDownload(boolean staticDownloading) {
    }
}
