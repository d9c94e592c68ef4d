/*
 * Reads a string from the app's manifest meta-data under a fixed prefix. It returns the caller's
 * default when the key is empty, absent or blank, or when the lookup fails.
 */
package com.galdetix.business.library.oneid.utils

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

object OneIdPackageUtil{

    fun getMetaDataValue(context: Context?, metaKey: String, defaultValue: String): String {
        // An empty key returns the default without touching the package manager.
        if (TextUtils.isEmpty(metaKey)) return defaultValue

        return try {
            // A null context throws here; the catch logs it and returns the default.
            val applicationInfo = context!!.packageManager
                .getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )

            // Keys carry a prefix, so metaKey "channel" reads "com.galdetix.oneid.channel".
            val realKey = "com.galdetix.oneid.$metaKey"
            var value: String = defaultValue

            // Without a meta-data bundle the default is returned with no warning.
            applicationInfo.metaData?.let { bundle ->
                if (!bundle.containsKey(realKey)) {
                    OneIdLogUtils.logWarnWithTag("OneIdPackageUtil","metaKey key no config $realKey ")
                } else {
                    // getString gives null for entries that are not strings, such as integers, and
                    // the default is used instead; only when that is empty is the raw value
                    // stringified, e.g. meta-data 123 with default "" yields "123".
                    var stringVal: String = bundle.getString(realKey) ?: defaultValue
                    if (TextUtils.isEmpty(stringVal)) stringVal = bundle.get(realKey).toString()

                    // A blank result still falls back to the default.
                    value = if (!TextUtils.isEmpty(stringVal)) stringVal else defaultValue
                }
            }
            value
        } catch (e: Exception) {
            OneIdLogUtils.logErrorWithTag("", e.stackTraceToString())
            defaultValue
        }
    }

}
