/*
 * Holds the four credential strings and the debug flag used in OneId setup. Every string starts
 * empty, and each setter returns the same instance so calls can be chained.
 */
package com.galdetix.business.library.oneid

import android.text.TextUtils

class OneIdConfig {
    private var _mid: String = ""
    private var _signkey: String = ""
    private var _appSecretKey: String = ""
    private var _appSecretIv: String = ""
    private var _debug = false

    fun getMid(): String {
        return _mid
    }

    fun setMid(mid: String): OneIdConfig {
        _mid = mid
        return this
    }

    fun getSignkey(): String {
        return _signkey
    }

    fun setSignkey(signkey: String): OneIdConfig {
        _signkey = signkey
        return this
    }

    fun getAppSecretKey(): String {
        return _appSecretKey
    }

    fun setAppSecretKey(secretKey: String): OneIdConfig {
        _appSecretKey = secretKey
        return this
    }

    fun getAppSecretIv(): String {
        return _appSecretIv
    }

    fun setAppSecretIv(secretIv: String): OneIdConfig {
        _appSecretIv = secretIv
        return this
    }

    fun setDebug(debug: Boolean): OneIdConfig {
        _debug = debug
        return this
    }

    fun getDebug(): Boolean {
        return _debug
    }

    /**
     * True only when mid, app secret key, app secret IV and sign key are all non-empty. The debug
     * flag plays no part, and TextUtils.isEmpty counts null as empty too.
     */
    fun checkOk(): Boolean {
        return !TextUtils.isEmpty(_mid) && !TextUtils.isEmpty(_appSecretKey) && !TextUtils.isEmpty(
            _appSecretIv
        ) && !TextUtils.isEmpty(_signkey)
    }
}
