// Stand-in for the UBA client core (not served): its context, account and device state. initDevice counts the
// days since the SDK first ran on this device (1 on the first day).
package core

import android.content.Context
import support.DefaultAccountInfo
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class SdkContext private constructor() {
    var context: Context? = null
    var accountInfo: DefaultAccountInfo? = null
    var macAddress: String = ""
    val initState = AtomicInteger(0)

    fun initDevice(context: Context) {
        val prefs = context.getSharedPreferences("uba_sdk", Context.MODE_PRIVATE)
        val first = prefs.getLong("first_day", 0L).takeIf { it > 0 }
            ?: System.currentTimeMillis().also { prefs.edit().putLong("first_day", it).apply() }
        initState.set((TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - first) + 1).toInt())
    }

    companion object {
        private val instance = SdkContext()

        @JvmStatic
        fun getInstance(): SdkContext = instance
    }
}
