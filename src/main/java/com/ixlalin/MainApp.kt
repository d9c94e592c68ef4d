/*
 * Sets up the whole app when the process starts. onCreate stores the instance in a companion
 * field, starts VisibleObserver, then calls the AppInitializer steps that always run. Logging,
 * push, upgrade checks and the Uba and OneId SDKs start only when AppInitializer.isPrivacyAgreed()
 * returns true. Uba and OneId read their settings from string resources.
 */
package com.ixlalin

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDexApplication
import com.galdetix.business.library.oneid.OneId
import com.galdetix.business.library.oneid.OneIdConfig
import com.ixlalin.upgrade.UpgradeSdkHelper
import com.pelvivia.uba.Uba
import com.pelvivia.uba.model.UbaInitConfig
import com.rentenia.healing.healo.R as AppR
import logging.LogInitializer

class MainApp : MultiDexApplication() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        AppInitializer.setJiguangAuth(this, false)
    }

    override fun onCreate() {
        super.onCreate()

        AppInitializer.setJiguangAuth(this, false)
        // This must come before VisibleObserver.init(), which reads MainApp.getApplication() and
        // creates nothing while it is null.
        application = this

        VisibleObserver.init()
        AppInitializer.initAppSettings(this)
        AppInitializer.initUmeng(this)
        AppInitializer.initEPermission(this)
        if (AppInitializer.isPrivacyAgreed()) {
            LogInitializer.init(this)
            AppInitializer.initPush(this)
            UpgradeSdkHelper.instance
                .initUpgrade(this)
            Uba.setPrivacyGranted(this, true)
            OneId.init(this, OneIdConfig().setMid(getString(AppR.string.oneid_mid)).setSignkey(getString(AppR.string.oneid_sign_key))
                .setAppSecretKey(getString(AppR.string.oneid_secret_key)).setAppSecretIv(getString(AppR.string.oneid_secret_iv)))
            Uba.init(this, UbaInitConfig().setAppCode(getString(AppR.string.uba_app_code))
                .setAppSecretKey(getString(AppR.string.uba_app_secret)).setPageAutoTrack(true))
        }

    }

    companion object {
        /**
         * This returns null until onCreate has run, for example during attachBaseContext.
         */
        fun getApplication(): Application? {
            return application
        }

        // 在onCreate中保存的Application实例
        private var application: Application? = null
    }
}
