/*
 * Receives the share SDK's registration result and reports it to logcat under the package tag.
 */
package xhs.sharekit;

import android.util.Log;

import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RegisterCallback implements XhsShareRegisterCallback {
    public final boolean enabled;

    public RegisterCallback(boolean enabled) {
        super();
        this.enabled = enabled;
    }

    @Override
    public void onSuccess() {
        // Success is logged only when enabled is true.
        if (enabled) Log.d("XhsKit", "init >> onSuccess: 注册成功！");
    }

    @Override
    public void onError(int errorCode, @NotNull String errorMessage, @Nullable Exception throwable) {
        // Failure is logged whatever enabled holds.
        Log.e("XhsKit", "init >> onError: 注册失败！" + "errorCode: " + errorCode + " errorMessage: " + errorMessage + " exception: " + throwable);
    }

}
