// Stand-in for the UBA client core (not served): the privacy consent it keeps and what it allows, and its
// preferences.
package privacy

import android.content.Context
import android.webkit.WebSettings

object PrivacyUtil {
    @JvmStatic
    var privacyGranted: Boolean? = null

    /** The user agent is read only after consent. */
    fun isUaAllowed(context: Context): Boolean {
        if (privacyGranted == null) privacyGranted = SpUtil.get(context, "app_privacy_granted", false) as Boolean
        return privacyGranted == true
    }

    fun getUserAgent(context: Context): String = try {
        WebSettings.getDefaultUserAgent(context)
    } catch (e: Exception) {
        System.getProperty("http.agent") ?: ""
    }
}

object SpUtil {
    private fun prefs(context: Context) = context.getSharedPreferences("uba_sdk", Context.MODE_PRIVATE)

    fun get(context: Context, key: String, default: Any): Any? {
        val all = prefs(context).all
        return if (all.containsKey(key)) all[key] else default
    }

    fun put(context: Context, key: String, value: Any) {
        val editor = prefs(context).edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
