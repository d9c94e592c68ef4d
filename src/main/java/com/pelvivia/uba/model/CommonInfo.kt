/*
 * Builds one snapshot of app, device, account and environment fields for analytics records. init
 * fills the fields that rarely change: build, screen, ROM, CPU, identifiers and channel. update
 * refreshes the changing ones: storage, memory, battery, brightness, network, account, uptime, MAC
 * and the init-day counter. Both read the shared SdkContext singleton and PrivacyUtil's cached
 * consent flag. Each public method catches any Exception and reports it, so a failure keeps the
 * fields assigned before it and leaves the rest at their earlier values.
 */
package com.pelvivia.uba.model

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils

import core.SdkContext

import com.galdetix.business.library.oneid.OneId
import com.galdetix.business.library.oneid.utils.OneIdHarmonyHelper
import com.pelvivia.uba.Uba

import support.DefaultAccountInfo
import support.ErrorReporter

import privacy.PrivacyUtil
import privacy.SpUtil

import device.DeviceInfoUtil
import device.LogUtil
import device.NetworkUtil
import device.RomUtil

import exception.ExceptionUtil

/**
 * Every field keeps its default until init or update assigns it; app_bit and os_bit assume 64
 * until init reads them.
 */
data class CommonInfo(
    var app_package: String = "", //包名
    var sdk_version: String = "",// sdk版本
    var os_name: String = "",// 操作系统类型
    var os_version: String = "",// 操作系统版本号
    var device_brand: String = "",// 设备品牌
    var device_model: String = "",//设备型号
    var manufacturer: String = "",//手机厂商
    var network: String = "",//网络类型
    var screen_scale: Float = 0f,//屏幕比例
    var screen_dpi: Int = 0,//dpi
    var screen_y: Int = 0,//分辨率高
    var screen_x: Int = 0,//分辨率宽
    var oaid: String = "",// 设备唯一标识
    var android_id: String = "",//手机唯一id
    var imei: String = "",//imei
    var imei2: String = "",//imei2
    var wmac: String = "",//wifi mac地址
    var incremental: String = "",//手机版本代码
    var cpu_model: String = "",//cpu模型
    var rom_build_date: String = "",//手机构建日期
    var rom_os_name: String = "",//rom系统名称
    var rom_os_version: String = "",//rom系统版本
    var imsi: String = "",//sim的国际编号
    var iccid: String = "",//ICCId sim的唯一序列号
    var battery: String = "0",//设备电量
    var charge_status: String = "no",// 充电状态
    var volume: String = "",// 音量
    var rom_capacity: String = "",//手机内存总容量
    var rom_remain: String = "",//手机内存剩余容量
    var memory: Long = 0,// 运行内存大小
    var ram_remain: String = "",//剩余运行内存
    var total_time: String = "",//  开机到此刻总用时
    var screen_brightness: String = "-1",//屏幕亮度
    var is_tourist: String = "no",//是否是游客登录  yes是，no否
    var is_login: Int = 0,//是否登录 1是，0否
    var privacy_grant: Int = 0,//是否同意隐私协议 1是，0否
    var pass_id: Int = 0,//用户id
    var app_channel: String = "",//app渠道信息
    var local_day: Int = 0, //本地初始化天数
    var ua: String = "",//User-Agent

    var app_bit: Int = 64, //宿主32/64位,默认认为64位
    var os_bit: Int = 64, //操作系统32/64位，默认认为64位
    var os_build: Int = -1, //系统构建版本
    var cpu_count: Int = -1, //cpu核心数
) {
    // A null PrivacyUtil.privacyGranted means consent is not loaded yet, so it is read once from
    // the stored flag, and a missing or null value counts as false. The Android ID is then fetched
    // only with consent and only while the field is still empty.
    private fun trySyncAndroidId(context: Context) {
        //首次读取时从本地缓存加载隐私协议授权状态
        if (PrivacyUtil.privacyGranted == null) {
            PrivacyUtil.privacyGranted =
                (SpUtil.get(context, "app_privacy_granted", false) as Boolean?) ?: false
        }
        // The check is != true, so a false flag stops here as well as an unset one.
        if (PrivacyUtil.privacyGranted != true) {
            return
        }
        if (!TextUtils.isEmpty(android_id)) {
            return
        }
        android_id = OneId.getAndroidId()
    }

    // Uses the same consent gate as trySyncAndroidId; once OAID is non-empty it is never fetched
    // again.
    private fun trySyncOAID(context: Context) {
        //首次读取时从本地缓存加载隐私协议授权状态
        if (PrivacyUtil.privacyGranted == null) {
            PrivacyUtil.privacyGranted =
                (SpUtil.get(context, "app_privacy_granted", false) as Boolean?) ?: false
        }
        if (PrivacyUtil.privacyGranted != true) {
            return
        }
        if (!TextUtils.isEmpty(oaid)) {
            return
        }
        oaid = OneId.getOAID()
    }

    // The user agent has its own gate, isUaAllowed, rather than the shared consent flag.
    private fun trySyncUserAgent(context: Context) {
        if (!PrivacyUtil.isUaAllowed(context)) {
            return
        }
        if (!TextUtils.isEmpty(ua)) {
            return
        }
        ua = PrivacyUtil.getUserAgent(context)
    }

    fun init(context: Context) {
        try {
            app_package = context.getPackageName()
            sdk_version = Uba.getSdkVersion()
            // On HarmonyOS the Harmony version replaces Build.VERSION.RELEASE, matching the "AHOS"
            // os_name set below.
            os_version = if (OneIdHarmonyHelper.isHarmonyOsSystem()) {
                OneIdHarmonyHelper.harmonyOsVersion()
            } else Build.VERSION.RELEASE
            device_brand = Build.BRAND
            device_model = Build.MODEL
            manufacturer = DeviceInfoUtil.getManufacturer()
            // The metrics come from the system Resources, not the app's configuration;
            // scaledDensity also carries the user's font scale.
            screen_scale = Resources.getSystem().displayMetrics.scaledDensity
            screen_dpi = DeviceInfoUtil.getScreenDpi()
            screen_y = Resources.getSystem().displayMetrics.heightPixels
            screen_x = Resources.getSystem().displayMetrics.widthPixels
            incremental = DeviceInfoUtil.getIncremental()
            // Build.TIME is epoch milliseconds, kept as a decimal string.
            rom_build_date = Build.TIME.toString()
            //未缓存时取第一个匹配的rom信息，没有匹配则使用默认值，并写入缓存
            val romInfo = RomUtil.romInfo ?: (RomUtil.romInfos
                .firstOrNull { it.isMatch() } ?: RomUtil.defaultRomInfo).also { RomUtil.romInfo = it }
            rom_os_name = romInfo.getRomName()
            rom_os_version = romInfo.getRomVersion()
            os_name = if (OneIdHarmonyHelper.isHarmonyOsSystem()) "AHOS" else "Android"
            val cpuInfo = DeviceInfoUtil.getCpuInfo()
            // When the first element of the CPU info pair is null or empty, the fallback reader
            // supplies the model.
            cpu_model = if (!TextUtils.isEmpty(cpuInfo.first)) cpuInfo.first else {
                DeviceInfoUtil.getCpuModelFallback()
            }
            cpu_count = Runtime.getRuntime().availableProcessors()
            trySyncUserAgent(context)
            trySyncOAID(context)
            trySyncAndroidId(context)
            // Falls back to DefaultAccountInfo when the host has set no account info.
            val accountInfo = SdkContext.getInstance().accountInfo ?: DefaultAccountInfo()
            app_channel = accountInfo.getChannel()
            val sdkContext = SdkContext.getInstance()
            val appContext = sdkContext.context
            // These readers need the application context; without it the fields keep their
            // defaults, such as rom_capacity "" and memory 0.
            if (appContext != null) {
                rom_capacity = DeviceInfoUtil.getRomCapacity().toString()
                memory = DeviceInfoUtil.getTotalMemory(appContext)
                os_bit = DeviceInfoUtil.getOsBit(appContext)
                imei = OneId.getIMEI(appContext)
                imei2 = OneId.getIMEI2(appContext)
                imsi = OneId.getIMSI(appContext)
                iccid = OneId.getICCID(appContext)
            }
            app_bit = DeviceInfoUtil.getAppBit()
        } catch (e: Exception) {
            // Any exception ends init early; fields assigned before it keep their values.
            ErrorReporter.report(e, "err", e, "")
        }
    }

    // Can be called repeatedly; each call overwrites the changing fields and retries the
    // consent-gated identifiers.
    fun update() {
        try {
            val context = SdkContext.getInstance().context
            if (context != null) {
                //更新电量，网络等信息
                val root = Environment.getDataDirectory()
                val fs = StatFs(root.path)
                // Block counts are widened to Long before multiplying to avoid Int overflow;
                // 2,000,000 blocks of 4096 bytes are 8,192,000,000 bytes, which integer division
                // turns into "7812" MiB.
                val blockSize = fs.blockSize.toLong()
                val availableBlocks = fs.availableBlocks.toLong()
                rom_remain = ((availableBlocks * blockSize) / 1024 / 1024).toString()
                ram_remain = DeviceInfoUtil.getAvailableMemory(context).toString()
                //首次读取时从本地缓存加载隐私协议授权状态
                if (PrivacyUtil.privacyGranted == null) {
                    PrivacyUtil.privacyGranted =
                        (SpUtil.get(context, "app_privacy_granted", false) as Boolean?) ?: false
                }
                // Reports 1 only for an explicit true, so an unset flag counts as 0.
                privacy_grant = if (true == PrivacyUtil.privacyGranted) 1 else 0
                // This is the raw system brightness setting; a missing setting or any other
                // failure is logged and stored as "-1".
                screen_brightness = try {
                    Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                } catch (e: Exception) {
                    LogUtil.log("", ExceptionUtil.stackTraceToString(e))
                    -1
                }.toString()
                battery = DeviceInfoUtil.getBatteryLevel(context).toString()
                charge_status = context.run {
                    // A null receiver only returns the sticky ACTION_BATTERY_CHANGED intent
                    // without registering anything; the result is null if no such broadcast
                    // exists.
                    val intent = registerReceiver(
                        null,
                        IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                    )
                    intent?.run {
                        // "yes" requires both a charging or full status and an AC or USB plug; a
                        // wireless or other plug, or missing extras read as -1, give "no".
                        when (getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
                            BatteryManager.BATTERY_STATUS_CHARGING,
                            BatteryManager.BATTERY_STATUS_FULL -> {
                                when (getIntExtra(
                                    BatteryManager.EXTRA_PLUGGED,
                                    -1
                                )) {
                                    BatteryManager.BATTERY_PLUGGED_AC,
                                    BatteryManager.BATTERY_PLUGGED_USB -> true
                                    else -> false
                                }
                            }
                            else -> false
                        }
                    } ?: false
                }.run { if (this) "yes" else "no" }
                volume = DeviceInfoUtil.getVolume(context)
                network = NetworkUtil.getNetworkType(context)
                // Retrying the sync on every update fills these fields as soon as consent arrives
                // after init.
                trySyncUserAgent(context)
                trySyncOAID(context)
                trySyncAndroidId(context)
                // Unlike init, these calls pass the context they are given and rerun on every
                // update.
                imei = OneId.getIMEI(context)
                imei2 = OneId.getIMEI2(context)
            }

            //更新账号信息
            val accountInfo = SdkContext.getInstance().accountInfo ?: DefaultAccountInfo()
            // Uses the same DefaultAccountInfo fallback as init, so account fields get a value
            // even with no host account.
            pass_id = accountInfo.getPassId()
            is_login = if (accountInfo.isLogin()) 1 else 0
            is_tourist = if (accountInfo.isTourist()) "yes" else "no"

            //更新启动时长
            total_time = (SystemClock.elapsedRealtime() / 1000).toString()
            //更新mac
            val sdkContext = SdkContext.getInstance()
            // The MAC is cached in SdkContext; a null result is stored as "", so the next update
            // tries again.
            if (TextUtils.isEmpty(sdkContext.macAddress)) {
                sdkContext.macAddress = OneId.getDeviceMacAddress(sdkContext.context) ?: ""
            }
            wmac = sdkContext.macAddress

            //本地初始化天数
            SdkContext.getInstance().apply {
                // An initState of 0 triggers initDevice when a context exists, or else forces it
                // to 1; local_day then takes whatever value initState holds afterwards.
                if (initState.get() == 0) {
                    this.context?.let { initDevice(it) } ?: initState.set(1)
                }
            }.also {
                local_day = it.initState.get()
            }
        } catch (e: Exception) {
            // Any exception here keeps the fields already refreshed in this call and leaves the
            // rest at their earlier values.
            ErrorReporter.report(e, "err", e, "")
        }
    }
}
