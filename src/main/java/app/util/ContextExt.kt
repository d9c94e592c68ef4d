package app.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

/**
 * The installed version code of a package, or -1 when it is not installed.
 */
fun Context.getAppVersionCode(packageName: String): Long {
    return try {
        PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
    } catch (e: PackageManager.NameNotFoundException) {
        -1
    }
}

fun Context.isPackageInstalled(packageName: String): Boolean = getAppVersionCode(packageName) >= 0
