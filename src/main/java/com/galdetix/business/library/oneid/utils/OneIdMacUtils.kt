/*
 * Obtains the device's Wi-Fi MAC address as a lowercase hex string with colons removed, first
 * trying a platform API chosen by SDK level and then the wlan0 sysfs file. getDeviceMacAddress
 * reads the device only when macAddressChecker allows it, and records the attempt time before
 * reading. getMacAddressUseCache puts an in-memory value, a value stored through OneIdSettings and
 * a failure flag in front of it, so the device is queried rarely. The two private fields are
 * process-wide state shared by all callers.
 */
package com.galdetix.business.library.oneid.utils

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import com.galdetix.business.library.oneid.OneIdHelper
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.net.NetworkInterface
import java.util.Locale

object OneIdMacUtils {
    /**
     * Starts true and is set to false after a device read fails; from then on
     * getMacAddressUseCache returns an empty string without querying again for the rest of the
     * process.
     */
    private var hasCachedMacAddress: Boolean? = true
    /**
     * In-memory copy of the last known address, checked before the stored value and before any
     * device read.
     */
    private var cachedMacAddress: String? = null

    /**
     * 从wlan0网卡获取mac地址
     */
    private fun readWlan0MacAddress(): String {
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()

            while (networkInterfaces.hasMoreElements()) {
                val networkInterface: NetworkInterface = networkInterfaces.nextElement()
                // Only the interface named wlan0 is used; an empty hardware address is passed over
                // and the loop goes on.
                if ("wlan0" == networkInterface.name) {
                    networkInterface.hardwareAddress?.takeIf { it.isNotEmpty() }?.let { bArr ->

                        val macStr = StringBuilder().let { sb ->
                            bArr.forEach {
                                // Each byte becomes two hex digits with no separator, e.g. bytes
                                // 0x0A and 0xFF give "0AFF", which is lowercased to "0aff" below.
                                sb.append(String.format("%02X", it))
                            }
                            sb.toString()
                        }
                        return macStr.lowercase(Locale.getDefault())
                    }
                }
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        return ""
    }

    fun getDeviceMacAddress(context: Context?): String? {
        context ?: return null

        return try {
            val macAddressChecker = ComplianceChecker.macAddressChecker
            // A null here means consent or the time window refused the read, not that the device
            // has no address.
            if (!macAddressChecker.shouldCollect()) return null

            // Records the current time through OneIdSettings under the checker's prefsName and
            // cache key, before any read, so the timestamp is written even if the read then finds
            // nothing.
            if (OneIdHelper.getInstance().context != null && !TextUtils.isEmpty("uba_mac_address")) {
                val currentTimeMillis: Long = System.currentTimeMillis()
                OneIdSettings.saveLong(macAddressChecker.prefsName, "uba_mac_address", currentTimeMillis)
            }

            var macAddress: String = ""

            // At SDK R and above neither API path runs and only the sysfs file below is tried;
            // from M up to R the wlan0 interface is read; below M WifiManager is asked.
            if (!OneIdSysApi.isSdkAtLeast(Build.VERSION_CODES.R)) {
                macAddress = if (OneIdSysApi.isSdkAtLeast(Build.VERSION_CODES.M)) {
                    // Android 6.0 - Android 10
                    readWlan0MacAddress()
                } else {
                    try {
                        (context.applicationContext.getSystemService("wifi") as WifiManager)
                            .connectionInfo
                            ?.run {
                                if (TextUtils.isEmpty(this.macAddress)) {
                                    ""
                                } else this.macAddress
                            } ?: ""

                    } catch (th: Throwable) {
                        ""
                    }
                }
            }

            // Fallback for any path that produced nothing: the first line of wlan0's sysfs address
            // file, or empty if the file is missing; read errors are printed and leave the address
            // empty.
            if(TextUtils.isEmpty(macAddress)){
                try{
                    val file = File("/sys/class/net/wlan0/address")

                    macAddress = if(file.exists()){
                        BufferedReader(FileReader(file)).use { it.readLine() }
                    } else ""
                } catch (th: Throwable){
                    th.printStackTrace()
                }
            }

            if(TextUtils.isEmpty(macAddress)) return null

            // Example: "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff", the same form
            // readWlan0MacAddress already returns.
            macAddress.replace(":".toRegex(), "").lowercase(Locale.ROOT)
        } catch (th: Throwable) {
            // Any error during the lookup is reported as null, just like a refused or empty read.
            null
        }
    }

    /**
     * 检测是否合规，然后获取Mac地址
     */
    fun getMacAddressUseCache(context: Context?, oldMac: String?): String? {
        return try {
            // Consent is checked before either cache, so nothing comes back from memory or storage
            // without it; oldMac is returned whenever no value is determined.
            when {
                context == null -> oldMac
                !OneIdSettings.isPrivacyGranted() ->{
                    OneIdLogUtils.logWarnWithTag("", "getDeviceMACUseCache 未同意隐私协议")
                    oldMac
                }
                !TextUtils.isEmpty(cachedMacAddress) -> cachedMacAddress
                else -> {
                    val storedMac = OneIdSettings.getStoredValue(
                        "oneid_mac",
                        true
                    )
                    if (!TextUtils.isEmpty(storedMac)) {
                        cachedMacAddress = storedMac
                        storedMac
                    } else if (hasCachedMacAddress == false) {
                        // A device read already failed in this process, so an empty string is
                        // returned here rather than oldMac.
                        OneIdLogUtils.logDebugWithTag("", "getDeviceMACUseCache sHasCacheMacAddress fail ")
                        ""
                    } else {
                        val deviceMacAddress = getDeviceMacAddress(context)

                        if (TextUtils.isEmpty(deviceMacAddress)) {
                            // Marks the failure so later calls skip the device query.
                            hasCachedMacAddress = false
                            oldMac
                        } else {
                            cachedMacAddress = deviceMacAddress
                            // Persisted under "oneid_mac" with the same flag used when reading it,
                            // so later lookups can find it in storage.
                            deviceMacAddress?.let { OneIdSettings.saveString(it, "oneid_mac", true) }

                            deviceMacAddress
                        }
                    }
                }
            }
        } catch (th: Throwable) {
            // Any error falls back to the caller's oldMac.
            OneIdLogUtils.logDebugWithTag("", "getDeviceMACUseCache fail")
            oldMac
        }
    }
}
