/*
 * Holds initialization settings: app code, secret key, channel, page blacklist and several feature
 * flags. Each is set by a chained setter that returns the same instance. checkOk reports whether
 * both required credentials are present.
 */
package com.pelvivia.uba.model

import android.text.TextUtils

class UbaInitConfig {

    /**
     * Stays null until setBlacklistPage is called, so callers of getBlacklistPage must handle
     * null.
     */
    private var blacklistPage: List<String>? = null
    private var debug: Boolean = false
    private var multiProcess = false
    private var pageAutoTrack: Boolean = false
    private var startTransparentActivity = false
    private var appCode: String = ""
    private var appSecretKey: String = ""
    /**
     * This is the only flag that defaults to true. The others start false.
     */
    private var exceptionCatch: Boolean = true
    private var appChannel: String = ""

    /**
     * Returns false if either appCode or appSecretKey is empty. For example, code "a" with an
     * empty key fails. appChannel is not checked, so an empty channel still passes.
     */
    fun checkOk() = !(TextUtils.isEmpty(appCode) || TextUtils.isEmpty(appSecretKey))

    fun getAppChannel(): String {
        return appChannel
    }

    fun getAppCode(): String {
        return appCode
    }

    fun getAppSecretKey(): String {
        return appSecretKey
    }

    fun getBlacklistPage(): List<String>? {
        return blacklistPage
    }

    fun getDebug() = debug

    fun getExceptionCatch() = exceptionCatch

    fun getMultiProcess() = multiProcess

    fun getPageAutoTrack() = pageAutoTrack

    fun getStartTransparentActivity() = startTransparentActivity

    fun setAppChannel(appChannel: String): UbaInitConfig {
        this.appChannel = appChannel
        return this
    }

    fun setAppCode(appCode: String): UbaInitConfig {
        this.appCode = appCode
        return this
    }

    fun setAppSecretKey(appSecretKey: String): UbaInitConfig {
        this.appSecretKey = appSecretKey
        return this
    }

    fun setBlacklistPage(blacklistPage: List<String>): UbaInitConfig {
        this.blacklistPage = blacklistPage
        return this
    }

    fun setDebug(debug: Boolean): UbaInitConfig {
        this.debug = debug
        return this
    }

    fun setExceptionCatch(exceptionCatch: Boolean): UbaInitConfig {
        this.exceptionCatch = exceptionCatch
        return this
    }

    fun setMultiProcess(multiProcess: Boolean): UbaInitConfig {
        this.multiProcess = multiProcess
        return this
    }

    fun setPageAutoTrack(pageAutoTrack: Boolean): UbaInitConfig {
        this.pageAutoTrack = pageAutoTrack
        return this
    }

    /**
     * Sets the value that getStartTransparentActivity reads, even though this setter's name
     * differs from the getter's.
     */
    fun setTransparentStartActivity(isStart: Boolean): UbaInitConfig {
        this.startTransparentActivity = isStart
        return this
    }

}
