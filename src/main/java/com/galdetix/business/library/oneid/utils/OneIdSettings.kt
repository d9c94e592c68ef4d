/*
 * Keeps small values in the app's private SharedPreferences, fetching the Context from
 * OneIdHelper's singleton on every call. Strings, booleans and the privacy flag live in the
 * "uba_oneid" store, while saveLong writes to whatever store the caller names. Strings can pass
 * through OneIdCrypto on save and load, so a key saved with encrypt must also be read with
 * encrypt. With no context, writes do nothing and reads give "" or false.
 */
package com.galdetix.business.library.oneid.utils

import android.content.Context
import android.text.TextUtils
import com.galdetix.business.library.oneid.OneIdHelper

/**
 * desc   : 本地存储，基于SharedPreferences
 */
object OneIdSettings {
    /**
     * app隐私协议是否已同意
     */
    private var privacyGranted: Boolean? = null

    /**
     * 从SharedPreferences中读取数据，根据需要进行解密
     * @param key 关键字
     * @param encrypt 是否使用加密存储
     */
    fun getStoredValue(key: String, encrypt: Boolean): String {
        var result = ""
        val context: Context? = OneIdHelper.getInstance().context
        if (context != null) {
            val cacheDir: String = "uba_oneid"
            val sp = context.getSharedPreferences(cacheDir, Context.MODE_PRIVATE)
            // A missing key returns "" at once, before decryption, so decrypt is never handed
            // null.
            result = sp.getString(key, null) ?: return ""
            if (encrypt) {
                result = OneIdCrypto.decrypt(result)
            }
        }
        return result
    }

    /**
     * 将key-value对数据保存到SharedPreferences中
     * @param value  数值
     * @param key     关键字
     * @param encrypt 是否需要加密存储
     */
    fun saveString(value: String, key: String, encrypt: Boolean) {
        val context: Context? = OneIdHelper.getInstance().context
        context?.let {
            val cacheDir: String = "uba_oneid"
            val sp = it.getSharedPreferences(cacheDir, Context.MODE_PRIVATE)
            val editor = sp.edit()
            var resultVal = value
            // Empty values are stored unencrypted even with encrypt true, so a later encrypted
            // read passes "" to decrypt.
            if (!TextUtils.isEmpty(value) && encrypt) {
                resultVal = OneIdCrypto.encrypt(value)
            }
            editor.putString(key, resultVal)
            // apply writes to disk in the background, but SharedPreferences updates its in-memory
            // copy at once, so a read right after sees the new value.
            editor.apply()
        }
    }

    /**
     * 保存long
     */
    fun saveLong(spName: String, key: String, value: Long) {
        val context: Context? = OneIdHelper.getInstance().context
        context?.let {
            // Unlike the other writers, the store name comes from the caller.
            val sp = it.getSharedPreferences(spName, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putLong(key, value)
            editor.apply()
        }
    }

    fun isPrivacyGranted(): Boolean {
        // The first answer is kept for the life of the process, even false when no context exists;
        // saveBoolean refreshes it whenever this flag is saved.
        if (null == privacyGranted) {
            val context = OneIdHelper.getInstance().context
            privacyGranted = context?.getSharedPreferences(
                "uba_oneid",
                Context.MODE_PRIVATE
            )
                ?.getBoolean("app_privacy_granted", false) ?: false
        }
        return privacyGranted ?: false
    }

    /**
     * 保存Boolean
     */
    fun saveBoolean(key: String, value: Boolean) {
        val context: Context? = OneIdHelper.getInstance().context
        context?.let {
            val sp = it.getSharedPreferences("uba_oneid", Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.putBoolean(key, value)
            editor.apply()
            // The cache changes only when a context exists, because this check sits inside the let
            // block.
            if (key == "app_privacy_granted") {
                privacyGranted = value
            }
        }
    }
}
