/*
 * Sets up and runs the update checks of the upgrade SDK, but only when the app key read from
 * string resources is not empty. Both check methods first require that key and then call canCheck.
 * canCheck starts the SDK on demand, and only while the current context is alive. autoCheck and
 * manualCheck differ only in the boolean they pass to UpgradeManager.checkUpdate. The
 * isInitialized flag lives in the companion object, so every instance shares it, not just the lazy
 * singleton.
 */
package com.ixlalin.upgrade

import android.app.Application
import com.ixlalin.R
import com.upgrade2345.upgradecore.config.UpgradeConfig
import com.upgrade2345.upgradecore.manager.UpgradeManager
import app.media.check.AppUtils
import app.media.check.ContextUtil
import config.AppConfig
import log.Logger

class UpgradeSdkHelper {

    companion object {
        const val TAG = "UpgradeHelper"

        /**
         * Set to true only after UpgradeManager.init returns; if init throws, the flag stays false
         * and the next canCheck tries again.
         */
        private var isInitialized = false

        @JvmStatic
        val instance: UpgradeSdkHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UpgradeSdkHelper() }

        @JvmStatic
        fun getAppKey(): String {
            return AppUtils.getContext().getString(R.string.upgrade_app_key)
        }

        @JvmStatic
        fun isAppKeyEmpty(): Boolean {
            return getAppKey().isEmpty()
        }
    }

    fun initUpgrade(application: Application) {
        if (isAppKeyEmpty()) {
            return
        }
        if (isInitialized) {
            return
        }
        // Any exception from building the config or from init is only printed, so callers get no
        // failure signal.
        try {
            val customConfig: UpgradeConfig =
                UpgradeConfig.UpgradeConfigBuilder()
                    .setAppkey(getAppKey())
                    .build()
            UpgradeManager.init(application, AppConfig.debugEnabled, customConfig)
            isInitialized = true
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Passes false to checkUpdate, while manualCheck passes true; that flag is the only difference
     * between the two entry points.
     */
    fun autoCheck(application: Application) {
        if (isAppKeyEmpty()) {
            return
        }
        if (!canCheck(application)) {
            return
        }
        Logger.log(TAG, "autoCheck")
        UpgradeManager.checkUpdate(AppUtils.getContext(), false)
    }

    fun manualCheck(application: Application) {
        if (isAppKeyEmpty()) {
            return
        }
        if (!canCheck(application)) {
            return
        }
        Logger.log(TAG, "manualCheck")
        UpgradeManager.checkUpdate(AppUtils.getContext(), true)
    }

    // Initializes the SDK lazily when the check is allowed.
    fun canCheck(application: Application): Boolean {
        // If the context is not alive, nothing is initialized and false makes the caller skip the
        // update check.
        if (ContextUtil.isContextAlive(AppUtils.getContext())) {
            if (!isInitialized) {
                initUpgrade(application)
            }
            return true
        }
        return false
    }
}
