// Stand-in for the UBA client core (not served): what it reads off the device for the events' CommonInfo, the
// ROM it runs on, the network type, and its log.
package device

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.app.ActivityManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.Process
import android.os.StatFs
import android.content.res.Resources
import android.util.Log

object DeviceInfoUtil {
    fun getManufacturer(): String = Build.MANUFACTURER ?: ""

    fun getScreenDpi(): Int = Resources.getSystem().displayMetrics.densityDpi

    fun getIncremental(): String = Build.VERSION.INCREMENTAL ?: ""

    /** The hardware name and the core count. */
    fun getCpuInfo(): Pair<String, Int> = Pair(Build.HARDWARE ?: "", Runtime.getRuntime().availableProcessors())

    fun getCpuModelFallback(): String = Build.SUPPORTED_ABIS.firstOrNull() ?: ""

    /** Total internal storage in MiB. */
    fun getRomCapacity(): Long {
        val fs = StatFs(Environment.getDataDirectory().path)
        return fs.blockCountLong * fs.blockSizeLong / 1024 / 1024
    }

    fun getTotalMemory(context: Context): Long = memory(context).totalMem

    fun getAvailableMemory(context: Context): Long = memory(context).availMem

    private fun memory(context: Context): ActivityManager.MemoryInfo {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return info
    }

    fun getOsBit(context: Context): Int = if (Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()) 64 else 32

    fun getAppBit(): Int = if (Process.is64Bit()) 64 else 32

    fun getBatteryLevel(context: Context): Int {
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return 0
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        return if (scale <= 0) 0 else intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale
    }

    /** The music stream's volume as a percentage of its maximum. */
    fun getVolume(context: Context): String {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        return if (max <= 0) "0" else (audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max).toString()
    }
}

object RomUtil {
    class RomInfo(private val name: String, private val versionProperty: String, private val brands: List<String>) {
        fun isMatch(): Boolean = brands.any { it.equals(Build.MANUFACTURER, true) || it.equals(Build.BRAND, true) }

        fun getRomName(): String = name

        fun getRomVersion(): String = try {
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                .invoke(null, versionProperty) as String
        } catch (e: Exception) {
            ""
        }.ifEmpty { Build.DISPLAY ?: "" }
    }

    @JvmStatic
    var romInfo: RomInfo? = null
    val romInfos = listOf(
        RomInfo("MIUI", "ro.miui.ui.version.name", listOf("xiaomi", "redmi")),
        RomInfo("EMUI", "ro.build.version.emui", listOf("huawei", "honor")),
        RomInfo("ColorOS", "ro.build.version.opporom", listOf("oppo", "oneplus", "realme")),
        RomInfo("OriginOS", "ro.vivo.os.version", listOf("vivo")),
    )
    val defaultRomInfo = RomInfo("Android", "ro.build.version.release", emptyList())
}

object NetworkUtil {
    fun getNetworkType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "unknown"
        }
    }
}

object LogUtil {
    fun log(tag: String, message: String) {
        Log.d(tag.ifEmpty { "Uba" }, message)
    }
}
