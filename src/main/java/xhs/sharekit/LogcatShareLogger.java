/*
 * Adapts the share SDK's logger interface onto Android logcat, so that every SDK log call at
 * debug, error, info, verbose or warning level is written under one fixed tag. Each method checks
 * the enabled flag fixed at construction and does nothing when it is false. The message joins the
 * SDK-supplied tag, the text and, for errors and warnings, the throwable with " >> " separators.
 */
package xhs.sharekit;

import android.util.Log;

import com.xingin.xhssharesdk.log.IShareLogger;

import org.jetbrains.annotations.Nullable;

public final class LogcatShareLogger implements IShareLogger {


    /**
     * Set once in the constructor; XhsShareManager.registerApp passes its enableLog argument here.
     */
    public final boolean enabled;

    public LogcatShareLogger(boolean enabled) {
        super();
        this.enabled = enabled;
    }

    @Override
    public void d(@Nullable String tag, @Nullable String msg) {
        if (enabled) {
            // The SDK's own tag goes into the message, not the logcat tag, so a null tag prints as
            // "null >> msg".
            Log.d("XhsKit", tag + " >> " + msg);
        }
    }

    @Override
    public void e(@Nullable String tag, @Nullable String msg, @Nullable Throwable ex) {
        if (enabled) {
            Log.e("XhsKit", tag + " >> " + msg + " >> " + ex);
        }
    }

    @Override
    public void i(@Nullable String tag, @Nullable String msg) {
        if (enabled) {
            Log.i("XhsKit", tag + " >> " + msg);
        }
    }

    @Override
    public void v(@Nullable String tag, @Nullable String msg) {
        if (enabled) {
            Log.v("XhsKit", tag + " >> " + msg);
        }
    }

    @Override
    public void w(@Nullable String tag, @Nullable String msg, @Nullable Throwable ex) {
        if (enabled) {
            Log.w("XhsKit", tag + " >> " + msg + " >> " + ex);
        }
    }

}
