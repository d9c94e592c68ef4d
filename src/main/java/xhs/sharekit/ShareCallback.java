/*
 * Bridges the share SDK's result callback to the caller's success and error functions for one
 * share. XhsShareManager.shareNote2 installs an instance just before starting a share. On success,
 * or on an error reported through onError2, it calls the matching function and then clears the
 * SDK's registered callback, so each instance handles one outcome.
 */
package xhs.sharekit;

import android.util.Log;

import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.core.XhsShareSdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShareCallback implements XhsShareCallback {
    public final Function0<Unit> onSuccess;
    public final Function3<Integer, String, Throwable, Unit> onError;

    public ShareCallback(Function0<Unit> onSuccess, Function3<? super Integer, ? super String, ? super Throwable, Unit> onError) {
        super();
        this.onSuccess = onSuccess;
        // The wildcard type is narrowed to the field's exact type by an unchecked cast.
        this.onError = (Function3<Integer, String, Throwable, Unit>) onError;
    }

    @Override
    public void onSuccess(@Nullable String sessionId) {
        // Logging depends on the flag that registerApp stores in XhsShareManager.
        if (XhsShareManager.isDebugEnabled()) Log.i("XhsKit", "shareNote >> onSuccess: 分享成功！！！");
        onSuccess.invoke();
        // Runs after the caller's function, so an exception from onSuccess leaves the callback
        // registered.
        XhsShareSdk.setShareCallback(null);
    }

    @Override
    @kotlin.Deprecated(message = "Deprecated in Java")
    public void onError(@NotNull String sessionId, int errorCode, @NotNull String errorMessage, @Nullable Throwable throwable) {
        // Only logs; the caller's onError function is not called on this path.
        if (XhsShareManager.isDebugEnabled()) Log.e("XhsKit", "shareNote >> onError: 分享失败!! " + sessionId + " " + errorCode + " " + errorMessage + " " + throwable);
    }

    /** 回调中传出的是第一个错误码 */
    @Override
    public void onError2(@NotNull String sessionId, int errorCode, int detailCode, @NotNull String errorMessage, @Nullable Throwable throwable) {
        if (XhsShareManager.isDebugEnabled()) Log.e("XhsKit", "shareNote >> onError2: 分享失败!! " + sessionId + " " + errorCode + " " + detailCode + " " + errorMessage + " " + throwable);
        // Forwards errorCode and drops detailCode, so callers receive the three-argument form.
        onError.invoke(errorCode, errorMessage, throwable);
        XhsShareSdk.setShareCallback(null);
    }

}
