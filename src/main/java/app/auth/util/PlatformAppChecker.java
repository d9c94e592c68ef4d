/*
 * Maps two platform keys, "kwai_app" and "nebula_app", to fixed package names. It decides which of
 * those apps are usable on the device. An app counts as valid only if it is installed and
 * verifySignature accepts it against the shared signatureVerifier. verifySignature first checks
 * the installed version name and then matches the package's signing certificates against the
 * expected signature. filterValidPlatforms uses a separate test: the API level that PackageUtil
 * reports must be above 1. Keys these methods do not know are skipped, or give null or false.
 */
package app.auth.util;

import android.content.Context;
import android.content.pm.Signature;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.auth.common.KwaiConstants;

import java.util.ArrayList;

public class PlatformAppChecker {

    /**
     * One shared instance provides the expected signature and the version check for every
     * isAppValid call.
     */
    public static final KwaiSdkInfo signatureVerifier = new KwaiSdkInfo();

    public static final String KWAI_PACKAGE_NAME = "com.smile.gifmaker";
    public static final String KWAI_AUTH_URL = "kwai://authorization";

    public static final String NEBULA_PACKAGE_NAME = "com.kuaishou.nebula";
    public static final String NEBULA_AUTH_URL = "ksnebula://authorization";


    /**
     * Returns null for any key other than the two known platforms.
     */
    public static String getPackageNameForPlatform(@KwaiConstants.Platform String platform) {
        String packageName = null;
        if ("kwai_app".equals(platform)) {
            packageName = KWAI_PACKAGE_NAME;
        } else if ("nebula_app".equals(platform)) {
            packageName = NEBULA_PACKAGE_NAME;
        }
        return packageName;
    }

    public static boolean hasMultipleSignatures(@NonNull Context context, @NonNull String packageName) {
        // True only when the reported level is 2 or higher; it does not inspect signatures itself.
        return (PackageUtil.getKwaiApiLevel(context, packageName) > 1);
    }

    public static boolean isAppValid(@NonNull Context context, @NonNull String packageName) {
        // The install check runs first and short-circuits, so verifySignature is never reached for
        // a missing package.
        return (PackageUtil.isPackageInstalled(context, packageName)) &&
                verifySignature(context, packageName, signatureVerifier);
    }

    /**
     * Unknown or null platform keys return false without touching the package manager.
     */
    public static boolean isPlatformAppValid(Context context, @KwaiConstants.Platform String platform) {
        boolean result = false;
        if ("kwai_app".equals(platform)) {
            result = isAppValid(context, KWAI_PACKAGE_NAME);
        } else if ("nebula_app".equals(platform)) {
            result = isAppValid(context, NEBULA_PACKAGE_NAME);
        }
        return result;
    }

    /**
     * Results follow the input order, and an input with a repeated key can produce repeated
     * entries; capacity 2 matches the two known keys.
     */
    public static ArrayList<String> getValidPlatforms(Context context, @KwaiConstants.Platform String[] platforms) {
        ArrayList<String> validPlatforms = new ArrayList<>(2);
        for (@KwaiConstants.Platform String platform : platforms) {
            switch (platform) {
                case "nebula_app":
                    if (isAppValid(context, NEBULA_PACKAGE_NAME)) {
                        validPlatforms.add("nebula_app");
                    }
                    break;
                case "kwai_app":
                    if (isAppValid(context, KWAI_PACKAGE_NAME)) {
                        validPlatforms.add("kwai_app");
                    }
                    break;
                default:
                    break;
            }
        }
        return validPlatforms;
    }

    /**
     * Unlike getValidPlatforms, this keeps a platform based on its reported API level rather than
     * install and signature checks.
     */
    public static ArrayList<String> filterValidPlatforms(@NonNull Context context, @NonNull ArrayList<String> platforms) {
        ArrayList<String> validPlatforms = new ArrayList<>(2);
        for (String platform : platforms) {
            switch (platform) {
                case "nebula_app":
                    if (hasMultipleSignatures(context, NEBULA_PACKAGE_NAME)) {
                        validPlatforms.add("nebula_app");
                    }
                    break;
                case "kwai_app":
                    if (hasMultipleSignatures(context, KWAI_PACKAGE_NAME)) {
                        validPlatforms.add("kwai_app");
                    }
                    break;
                default:
                    break;
            }
        }
        return validPlatforms;
    }

    // Checks the installed app's version first, then compares its signing certificates with the expected one.
    public static boolean verifySignature(Context context, String packageName, @NonNull KwaiSdkInfo kwaiSdkInfo) {
        // An unsupported version rejects the app before any certificate is read.
        if (!kwaiSdkInfo.isAppVersionSupported(
                PackageUtil.getVersionName(context, packageName))) {
            return false;
        }
        String ksSign = kwaiSdkInfo.getSignature();
        // An empty expected signature means no app can pass.
        if (context == null || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(ksSign)) {
            return false;
        }
        Signature[] signatures = PackageUtil.getSignatures(context, packageName);
        if (signatures == null || signatures.length == 0) {
            // Through SdkLogger, this error is written only when the log level is LEVEL_ERROR or
            // higher.
            SdkLogger.error("Kwai Open Sdk", "Get signature failed");
            return false;
        }
        // Any one matching certificate is enough. The expected value must equal the lowercased hex
        // form exactly, with no trimming or separators.
        for (Signature sig : signatures) {
            String currentSignature = sig.toCharsString().toLowerCase();
            if (ksSign.equals(currentSignature)) {
                return true;
            }
        }
        SdkLogger.error("Kwai Open Sdk", "Signature check failed.");
        return false;
    }

}
