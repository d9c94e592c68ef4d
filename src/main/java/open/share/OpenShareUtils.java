/*
 * Grants read access on a content Uri to a fixed set of packages plus the package of every app the
 * AUTO strategy returns. The Set drops duplicates, such as a built-in package that also appears in
 * the configs. Null context or uri returns at once without any grant.
 */
package open.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.sdk.open.aweme.CommonConstants;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import open.app.AppEntry;
import app.utils.DyLog;

public class OpenShareUtils {

    public static final String LOG_TAG = "OpenShareUtils";

    public static void grantSharePermission(Context context, Uri uri) {
        try {
            if (context == null || uri == null) {
                return;
            }
            Set<String> packageSet = new HashSet<>();
            packageSet.add("com.ss.android.ugc.aweme");
            packageSet.add("com.ss.android.ugc.aweme.lite");
            packageSet.add("com.ss.android.ugc.live");
            packageSet.add("com.ss.android.ugc.aweme.hubble");
            packageSet.add("com.ss.android.yumme.video");
            List<AppEntry> apps = AppEntry.getAppsByStrategy(context, CommonConstants.InvokeStrategy.AUTO);
            for (AppEntry app : apps) {
                String packageName = app.getPackageName();
                packageSet.add(packageName);
            }
            for (String pkgName : packageSet) {
                try {
                    // Each grant has its own try, so a failure for one package is logged and the
                    // remaining packages are still granted.
                    context.grantUriPermission(pkgName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    DyLog.error(LOG_TAG, e);
                }
            }
        } catch (Exception e) {
            DyLog.error(LOG_TAG, e);
        }
    }

}
