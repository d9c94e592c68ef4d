/*
 * Reads a package's signing certificates from the package manager and turns each into an MD5 hex
 * string. That list is then either joined into a comma-separated string or searched for an
 * expected fingerprint. checkSignature guards against a null context before calling getSignatures,
 * which does not check the context itself.
 */
package app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PackageSignatureUtils {

    // Returns the MD5 fingerprints of the package's signatures, or null when unavailable.
    public static List<String> getSignatures(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }

        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        List<String> signaturesList = new ArrayList<>();
        // An empty signatures array yields an empty list, whereas a null array yields null.
        // Entries can be null if hashing fails.
        if (packageInfo.signatures != null) {
            for (Signature signature : packageInfo.signatures) {
                signaturesList.add(Md5Utils.md5(signature.toByteArray()));
            }
            return signaturesList;
        }

        return null;
    }

    public static String joinSignatures(List<String> signaturesList) {
        if (signaturesList == null || signaturesList.isEmpty()) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < signaturesList.size(); i++) {
            // Commas go only between entries, so ["ab", "cd"] becomes "ab,cd" with no trailing
            // separator.
            if (i != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(signaturesList.get(i));
        }
        return stringBuilder.toString();
    }

    public static boolean checkSignature(Context context, String packageName, String expectSignature) {
        boolean result = false;
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(expectSignature) && context != null) {
            List<String> signatureList = getSignatures(context, packageName);
            if (signatureList != null && signatureList.size() > 0) {
                for (String signature : signatureList) {
                    // Case is ignored, so an expected value written in upper-case hex still
                    // matches the lower-case digests.
                    if (expectSignature.equalsIgnoreCase(signature)) {
                        return true;
                    }
                }
            }
        }

        return result;
    }
}
