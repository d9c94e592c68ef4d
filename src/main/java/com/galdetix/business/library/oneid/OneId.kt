/*
 * Gives the app's device identifiers through one object. init stores the application context and
 * the config on the shared OneIdHelper, then loads the local config before asking the server.
 * getDeviceId and getYanId return whatever response that config helper holds, or an empty string
 * while it holds none. The OAID, Android ID, IMEI and MAC reads go through OneIdHelper's context,
 * so before init they either return empty or pass a null context on.
 */
package com.galdetix.business.library.oneid

import android.content.Context
import android.provider.Settings
import com.galdetix.business.library.oneid.config.OneIdConfigHelper
import com.galdetix.business.library.oneid.utils.ComplianceChecker
import com.galdetix.business.library.oneid.utils.OneIdMacUtils
import com.galdetix.business.library.oneid.utils.OneIdSettings
import device.oaid.MeizuProvider
import device.oaid.NubiaProvider
import device.oaid.ReflectiveProvider
import device.oaid.VivoProvider

/**
 * The device ids: device id and yanId from the OneId server's config, OAID from the vendor providers, the rest
 * from the device, each only after privacy consent.
 */
object OneId {
    /**
     * Order matters: getOAID uses the first provider whose isSupported is true, so
     * ReflectiveProvider is tried only when none of the three vendor providers applies.
     */
    private val oaidProviders = listOf(MeizuProvider(), NubiaProvider(), VivoProvider(), ReflectiveProvider())

    @JvmStatic
    fun init(context: Context, config: OneIdConfig) {
        val helper = OneIdHelper.getInstance()
        // Only the application context is kept, so the singleton does not hold the activity that
        // called init.
        helper.context = context.applicationContext
        helper.config = config
        helper.initialized = true
        OneIdConfigHelper.instance.value.loadLocalConfig()
        OneIdConfigHelper.instance.value.fetchConfigFromServer()
    }

    @JvmStatic
    fun setPrivacyGranted(context: Context, granted: Boolean) {
        context.getSharedPreferences("uba_oneid", Context.MODE_PRIVATE).edit().putBoolean("app_privacy_granted", granted).apply()
    }

    @JvmStatic
    fun getDeviceId(): String = OneIdConfigHelper.instance.value.response?.data?.deviceId ?: ""

    @JvmStatic
    fun getYanId(): String = OneIdConfigHelper.instance.value.response?.data?.yanId ?: ""

    @JvmStatic
    fun getOAID(): String {
        val context = OneIdHelper.getInstance().context ?: return ""
        if (!OneIdSettings.isPrivacyGranted()) return ""
        val provider = oaidProviders.firstOrNull { it.isSupported(context) } ?: return ""
        return provider.getOaid(context)?.oaid ?: ""
    }

    @JvmStatic
    fun getAndroidId(): String {
        val context = OneIdHelper.getInstance().context ?: return ""
        // A cached id is returned without asking the compliance checker again. A null from
        // Settings is cached as an empty string, so the next call checks and reads again.
        if (!OneIdIMEIUtils.cachedAndroidId.isNullOrEmpty()) return OneIdIMEIUtils.cachedAndroidId!!
        if (!ComplianceChecker.androidIdChecker.shouldCollect()) return ""
        // The collection time is recorded before the read.
        OneIdSettings.saveLong(ComplianceChecker.androidIdChecker.prefsName, "uba_android_id", System.currentTimeMillis())
        OneIdIMEIUtils.cachedAndroidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        return OneIdIMEIUtils.cachedAndroidId!!
    }

    @JvmStatic
    fun getIMEI(): String = OneIdIMEIUtils.getImei(OneIdHelper.getInstance().context)

    @JvmStatic
    fun getIMEI(context: Context?): String = OneIdIMEIUtils.getImei(context)

    /** Since Android 10 the second IMEI, the IMSI and the ICCID are given to system apps only. */
    @JvmStatic
    fun getIMEI2(context: Context?): String = ""

    @JvmStatic
    fun getIMSI(context: Context?): String = ""

    @JvmStatic
    fun getICCID(context: Context?): String = ""

    @JvmStatic
    fun getDeviceMacAddress(): String = OneIdMacUtils.getDeviceMacAddress(OneIdHelper.getInstance().context) ?: ""

    @JvmStatic
    fun getDeviceMacAddress(context: Context?): String? = OneIdMacUtils.getDeviceMacAddress(context)
}
