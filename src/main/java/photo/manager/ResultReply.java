/*
 * Wraps a Flutter MethodChannel.Result so that only the first of success, error or notImplemented
 * is delivered and later calls are ignored. The replied flag is set on the calling thread before
 * the reply is posted. The actual Result call runs later on the main looper through the shared
 * mainHandler. The static send methods are the bodies of those posted tasks.
 */
package photo.manager;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.JvmField;

import io.flutter.plugin.common.MethodCall;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResultReply {
    /**
     * Set by the first reply call. Once it is true, every reply method returns at once.
     */
    public boolean replied;
    @NotNull
    public MethodChannel.Result result;
    @NotNull
    public final MethodCall call;
    @JvmField
    @NotNull
    public static final Handler mainHandler;
    @NotNull
    public static final Companion companion;

    static {
        companion = new Companion(null);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public ResultReply(@NotNull MethodChannel.Result result, @NotNull MethodCall call) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(call, "call");
        this.result = result;
        this.call = call;
        ResultReply.mainHandler.hasMessages(0);
    }

    @NotNull
    public final MethodCall getCall() {
        return this.call;
    }

    public final boolean getReplied() {
        return this.replied;
    }

    @NotNull
    public final MethodChannel.Result getResult() {
        return this.result;
    }

    public final void notImplemented() {
        if(this.replied) {
            return;
        }

        this.replied = true;
        // Copying the field into a local means the posted task uses the Result held at this
        // moment, even if setResult replaces it before the task runs.
        MethodChannel.Result result = this.result;
        ResultReply.mainHandler.post(() -> ResultReply.sendNotImplemented(result));
    }

    public static final void sendNotImplemented(MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(result, "$result");
        result.notImplemented();
    }

    public final void success(@Nullable Object value) {
        if(this.replied) {
            return;
        }

        this.replied = true;
        MethodChannel.Result result = this.result;
        ResultReply.mainHandler.post(() -> ResultReply.sendSuccess(result, value));
    }

    /**
     * An IllegalStateException from the channel is swallowed, so a success that can't be delivered
     * is dropped silently. sendError and sendNotImplemented have no such catch.
     */
    public static final void sendSuccess(MethodChannel.Result result, Object value) {
        Intrinsics.checkNotNullParameter(result, "$result");
        try {
            result.success(value);
        }
        catch(IllegalStateException ignored) {
        }
    }

    public static void error$default(ResultReply handler, String code, String message, Object details, int mask, Object unused) {
        // Mask bits 2 and 4 mark message and details as omitted, and both then default to null.
        if((mask & 2) != 0) {
            message = null;
        }

        if((mask & 4) != 0) {
            details = null;
        }

        handler.error(code, message, details);
    }

    public final void error(@NotNull String code, @Nullable String message, @Nullable Object details) {
        Intrinsics.checkNotNullParameter(code, "code");
        if(this.replied) {
            return;
        }

        this.replied = true;
        MethodChannel.Result result = this.result;
        ResultReply.mainHandler.post(() -> ResultReply.sendError(result, code, message, details));
    }

    public static final void sendError(MethodChannel.Result result, String code, String message, Object details) {
        Intrinsics.checkNotNullParameter(result, "$result");
        Intrinsics.checkNotNullParameter(code, "$code");
        result.error(code, message, details);
    }

    /**
     * Swaps the target Result without resetting replied, so once a reply has been made the new
     * Result receives nothing.
     */
    public final void setResult(@NotNull MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(result, "<set-?>");
        this.result = result;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
