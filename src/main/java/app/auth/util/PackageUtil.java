/*
 * Answers PackageManager queries about an installed package by name: whether it exists, an integer
 * from its manifest meta-data, its signing signatures, and its version name and code. Most methods
 * first check the context and package name, and turn a missing package into a neutral result
 * (false, 0 or null) instead of throwing. getSignatures chooses between the two signature readers
 * by the running Android release. The one-argument version overloads pass the calling app's own
 * package name to the two-argument forms.
 */
package app.auth.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class PackageUtil {

    /**
     * The result is true only when getPackageInfo finds the package; a NameNotFoundException is
     * swallowed, leaving packageInfo null, so the method returns false.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return false;
        }

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    public static int getKwaiApiLevel(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return 0;
        }

        int apiLevel = 0;
        // Reads the integer meta-data entry "authorizationSdkVersionNumber" from the package's
        // manifest. The result stays 0 when the package has no meta-data bundle, lacks that key,
        // or is not installed, so 0 means "unknown".
        try {
            ApplicationInfo application = context.getPackageManager()
                    .getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            Bundle metaData = application.metaData;
            if (metaData != null) {
                apiLevel = metaData.getInt("authorizationSdkVersionNumber", 0);
            }
            SdkLogger.info("Kwai Open Sdk", "kwai api level is " + apiLevel);
        } catch (PackageManager.NameNotFoundException e) {
            SdkLogger.error("Kwai Open Sdk", "get kwai api level failed, " + e);
        }
        return apiLevel;
    }

    public static Signature[] getSignatures(final Context context, final String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return null;
        }

        final Signature[] result;
        // From Android P (API 28) on, signing data comes through GET_SIGNING_CERTIFICATES and
        // signingInfo. Older releases only support the GET_SIGNATURES flag, so the legacy path is
        // used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            result = getSigningCertificates(context, pkgName);
        } else {
            result = getSignaturesLegacy(context, pkgName);
        }

        return result;
    }

    /**
     * Unlike getSignatures, this method does not check its arguments, so the context must be
     * non-null. A package that is not installed is logged and yields null.
     */
    @Nullable
    public static Signature[] getSignaturesLegacy(Context context, String pkgName) {
        @SuppressLint("PackageManagerGetSignatures") PackageInfo packageInfo;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            SdkLogger.error("PackageUtil", e.getMessage());
            return null;
        }

        if (packageInfo == null) {
            return null;
        }
        return packageInfo.signatures;
    }

    /**
     * Returns the APK's current signers from signingInfo, or null when the package or its
     * signingInfo is absent. The caller must not be on a release before P.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public static Signature[] getSigningCertificates(@NonNull Context context, @NonNull String pkgName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES);
            if (packageInfo != null && packageInfo.signingInfo != null) {
                return packageInfo.signingInfo.getApkContentsSigners();
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * An empty version name is normalised to null. Any exception, not only NameNotFoundException,
     * is logged and also gives null.
     */
    public static String getVersionName(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return null;
        }
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(pkgName, 0).versionName;
            if (TextUtils.isEmpty(versionName)) {
                return null;
            }
        } catch (Exception e) {
            SdkLogger.error("PackageUtil", e.getMessage());
            return null;
        }
        return versionName;
    }

    /**
     * The context must be non-null here, because getPackageName runs before the overload's null
     * check.
     */
    public static String getVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    public static int getVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    /**
     * Reads the int versionCode field. The result is 0 for a null context, an empty name, or any
     * failed lookup.
     */
    public static int getVersionCode(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return 0;
        }
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            SdkLogger.error("PackageUtil", e.getMessage());
        }
        return versionCode;
    }
}
