/*
 * Reads app keys from string resources through the static Companion instance, so callers use
 * AppConfig.Companion.getWxAppId(context) or getUmengKey(context) rather than building an
 * AppKeyProvider.
 */
package com.ixlalin;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AppConfig {

    @NotNull
    public static final AppKeyProvider Companion = new AppKeyProvider();

    public final static class AppKeyProvider {
        public AppKeyProvider() {

        }

        @NotNull
        public final String getWxAppId(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Resolved from the given context on each call; nothing is cached between calls.
            return context.getString(R.string.wx_app_id);
        }

        @NotNull
        public final String getUmengKey(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return context.getString(R.string.umeng_key);
        }
    }

}
