/*
 * Holds the shared log tag constant for this package.
 */
package xhs.sharekit;

import org.jetbrains.annotations.NotNull;

public final class LogTags {
    @NotNull
    public static final String TAG = "XhsKit";

}
