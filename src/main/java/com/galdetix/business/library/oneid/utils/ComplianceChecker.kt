/*
 * Decides whether one kind of device identifier may be collected right now, based on privacy
 * consent, an optional runtime permission and a per-identifier time window. Each subclass fixes
 * the permission and the SharedPreferences key. shouldCollect reads the last collection time under
 * that key and allows collection once more than a day has passed. shouldCollect only reads that
 * time, so the caller must record a new timestamp itself, as OneIdMacUtils does.
 */
package com.galdetix.business.library.oneid.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.text.TextUtils
import com.galdetix.business.library.oneid.OneIdHelper
import java.util.concurrent.TimeUnit

/**
 * 合规检测器
 */
open class ComplianceChecker(
    val requiresPermission: Boolean = false,
    val permission: String = ""
) {
    /**
     * 是否要求先同意隐私协议
     */
    val enabled = true

    /**
     * 自定义间隔，
     */
    val intervalMillis = TimeUnit.DAYS.toMillis(1)

    /**
     * 本地缓存名称
     */
    val prefsName = "sp_ub_compliance"

    /**
     * 是否应该检测合规性
     */
    fun shouldCollect(): Boolean {
        // Checks run in this order, and the first one that fails returns false: consent (enabled
        // is always true here), context, permission, cache key, then elapsed time.
        return when {
            enabled && !OneIdSettings.isPrivacyGranted() -> false

            else -> {
                // Without a context from OneIdHelper nothing can be checked, so collection is
                // refused.
                val context = OneIdHelper.getInstance().context ?: return false
                if (requiresPermission) {
                    if (TextUtils.isEmpty(permission)) {
                        val s = "check 权限检测拦截 $permission"
                        OneIdLogUtils.logDebug(s)
                        return false
                    }
                    // Any result other than PERMISSION_DENIED counts as granted; an exception from
                    // the package manager counts as not granted.
                    val permissionGranted = try {
                        context.packageManager.checkPermission(
                            permission,
                            context.packageName
                        ) != PackageManager.PERMISSION_DENIED
                    } catch (e: Exception) {
                        OneIdLogUtils.logErrorWithTag("", e.stackTraceToString())
                        false
                    }

                    if(!permissionGranted){
                        val s = "check 权限检测拦截 $permission"
                        OneIdLogUtils.logDebug(s)
                        return false
                    }
                }
                // The base getCacheKey throws, so an instance that does not override it throws out
                // of shouldCollect once it gets past the consent and permission checks.
                val cacheKey = getCacheKey()

                if(TextUtils.isEmpty(cacheKey)){
                    false
                } else{
                    //本地存储最后的操作时间
                    val sharedPreferences: SharedPreferences? = OneIdHelper.getInstance().context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    // A missing entry, or missing preferences, reads as 0, meaning never
                    // collected.
                    val last = sharedPreferences?.getLong(cacheKey, 0L) ?:0L
                    // Example: with last = 1,000 and intervalMillis = 86,400,000, a current time
                    // of 86,401,000 gives a difference equal to the interval, which is not
                    // greater, so false; one millisecond later gives true.
                    if(last == 0L) true
                    else System.currentTimeMillis() - last > intervalMillis
                }
            }
        }
    }

    /**
     * 获取本地缓存Key，必须重写
     */
    open fun getCacheKey(): String {
        throw NullPointerException()
    }

    companion object {
        init {
            IMEIChecker()
            IMSIChecker()
            ICCIDChecker()
        }

        /**
         * Shared instance; OneIdMacUtils uses macAddressChecker for both the check and the
         * timestamp it records afterwards.
         */
        val androidIdChecker: AndroidIdChecker = AndroidIdChecker()
        val macAddressChecker: MacAddressChecker = MacAddressChecker()
    }

    /**
     * The IMEI, IMSI and ICCID checkers need the same permission but keep separate keys, so each
     * identifier has its own one-day window.
     */
    class IMEIChecker : ComplianceChecker(
        true,
        "android.permission.READ_PHONE_STATE"
    ){
        override fun getCacheKey(): String {
            return "uba_imei"
        }
    }

    class IMSIChecker : ComplianceChecker(
        true,
        "android.permission.READ_PHONE_STATE"
    ){
        override fun getCacheKey(): String {
            return "uba_imsi"
        }
    }

    class ICCIDChecker : ComplianceChecker(
        true,
        "android.permission.READ_PHONE_STATE"
    ){
        override fun getCacheKey(): String {
            return "uba_iccid"
        }
    }

    /**
     * Uses the constructor defaults, so only consent and the time window apply.
     */
    class AndroidIdChecker : ComplianceChecker(){
        override fun getCacheKey(): String {
            return "uba_android_id"
        }
    }

    /**
     * requiresPermission is false, so the permission string is never checked and only consent and
     * the time window apply.
     */
    class MacAddressChecker : ComplianceChecker(
        false,
        "android.permission.ACCESS_WIFI_STATE"
    ){
        override fun getCacheKey(): String {
            return "uba_mac_address"
        }
    }
}
