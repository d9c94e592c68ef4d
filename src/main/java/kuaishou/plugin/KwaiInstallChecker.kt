package kuaishou.plugin

import android.content.Context
import app.auth.util.PackageUtil
import app.auth.util.PlatformAppChecker

/**
 * Whether Kuaishou or Kuaishou Nebula (the lite app) is installed.
 */
object KwaiInstallChecker {
    fun isKwaiInstalled(context: Context): Boolean =
        PackageUtil.isPackageInstalled(context, PlatformAppChecker.KWAI_PACKAGE_NAME)

    fun isKwaiLiteInstalled(context: Context): Boolean =
        PackageUtil.isPackageInstalled(context, PlatformAppChecker.NEBULA_PACKAGE_NAME)
}
