/*
 * Returns an IMEI from cached layers only. After a privacy-consent gate it checks the in-memory
 * field, then the stored setting, and copies a stored value back into the memory field. It never
 * queries the device, so when both layers are empty the result is an empty string.
 */
package com.galdetix.business.library.oneid

import android.content.Context
import android.text.TextUtils
import com.galdetix.business.library.oneid.utils.OneIdLogUtils
import com.galdetix.business.library.oneid.utils.OneIdSettings

object OneIdIMEIUtils {
    var cachedImei: String? = null
    var cachedMeid: String? = null
    var cachedSerial: String? = null
    var cachedAndroidId: String? = null

    fun getImei(context: Context?): String {
        if (!OneIdSettings.isPrivacyGranted()) {
            OneIdLogUtils.logWarnWithTag("", "getIMEI \u672a\u540c\u610f\u9690\u79c1\u534f\u8bae")
            return ""
        }
        if (!TextUtils.isEmpty(cachedImei)) {
            OneIdLogUtils.logDebug("getIMEI \u4ece\u5185\u5b58\u4e2d\u8bfb\u53d6 " + cachedImei)
            return cachedImei!!
        }
        // A null context ends the lookup before storage is read, even though getStoredValue is not
        // given the context.
        if (context == null) {
            return ""
        }
        cachedImei = OneIdSettings.getStoredValue("oneid_imei", true)
        if (!TextUtils.isEmpty(cachedImei)) {
            OneIdLogUtils.logDebug("getIMEI \u4ecesp\u8bfb\u53d6 " + cachedImei)
            return cachedImei!!
        }
        // No cache flag is kept, so this check never intercepts
        val bool: Boolean? = null
        if (bool == false) {
            OneIdLogUtils.logDebugWithTag("", "sHasCacheIMEI \u62e6\u622a")
            return ""
        }
        OneIdLogUtils.logDebugWithTag("", "getIMEI fail")
        return ""
    }

}
