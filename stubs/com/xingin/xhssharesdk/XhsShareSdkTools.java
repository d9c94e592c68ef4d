// Stand-in for the XHS share SDK (not served): whether XHS is there and takes notes.
package com.xingin.xhssharesdk;

import android.content.Context;
import android.content.pm.PackageManager;
import com.xingin.xhssharesdk.model.other.VersionCheckResult;

public final class XhsShareSdkTools {
    public static String getXhsPackageName() {
        return "com.xingin.xhs";
    }

    public static boolean isXhsInstalled(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(getXhsPackageName(), 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * This stub checks only that XHS is installed, not which version; code 1 means only that it is
     * missing.
     */
    public static VersionCheckResult isSupportShareNote(Context context) {
        return isXhsInstalled(context) ? new VersionCheckResult(0, null) : new VersionCheckResult(1, "XHS is not installed");
    }
}
