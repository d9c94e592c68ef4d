package com.ixlalin

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDexApplication
import com.ixlalin.upgrade.UpgradeSdkHelper
import logging.LogInitializer

class MainApp : MultiDexApplication() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        AppInitializer.setJiguangAuth(this, false)
    }

    override fun onCreate() {
        super.onCreate()

        AppInitializer.setJiguangAuth(this, false)
        // Must be set before VisibleObserver.init(), which reads getApplication() and returns
        // without creating its instance when it is null.
        application = this

        VisibleObserver.init()
        AppInitializer.initAppSettings(this)
        AppInitializer.initUmeng(this)
        AppInitializer.initEPermission(this)
        // Logging, push and upgrade start only after privacy consent.
        if (AppInitializer.isPrivacyAgreed()) {
            LogInitializer.init(this)
            AppInitializer.initPush(this)
            UpgradeSdkHelper.instance
                .initUpgrade(this)
        }

    }

    companion object {
        fun getApplication(): Application? {
            return application
        }

        // 在onCreate中保存的Application实例
        private var application: Application? = null
    }
}
