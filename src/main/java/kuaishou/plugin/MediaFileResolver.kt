package kuaishou.plugin

import android.app.Activity
import android.content.Intent
import app.auth.util.PackageUtil
import app.auth.util.PlatformAppChecker
import com.kwai.opensdk.sdk.model.base.BaseReq
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI
import com.lib.base.util.FileUtils
import java.io.File

/**
 * A local file as a content URI of the app's FileProvider, readable by the installed apps of the request's
 * platforms; null when the target app takes no URIs, so the caller keeps the path.
 */
object MediaFileResolver {
    fun resolve(activity: Activity, file: File, req: BaseReq, api: IKwaiOpenAPI?): String? {
        if (api == null || !api.isAppSupportUri(activity, req)) return null
        val uri = FileUtils.getUriForFile(activity, file)
        for (platform in req.platformArray) {
            val pkg = PlatformAppChecker.getPackageNameForPlatform(platform) ?: continue
            if (PackageUtil.isPackageInstalled(activity, pkg)) {
                activity.grantUriPermission(pkg, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        return uri.toString()
    }
}
