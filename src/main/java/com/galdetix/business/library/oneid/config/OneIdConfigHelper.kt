/*
 * Builds, signs and posts a request for the OneId cloud configuration, and keeps the latest answer
 * both in memory and in settings. The singleton loads any saved answer when it is first created.
 * fetchConfigFromServer then reads the credentials from OneIdHelper, gathers device identifiers,
 * AES-encrypts them through OneIdCrypto2, signs them with an MD5 hex digest and hands the JSON
 * body to sendConfigRequest on OneIdSync. The fetching flag keeps one request pending at a time.
 */
package com.galdetix.business.library.oneid.config

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.galdetix.business.library.oneid.OneId
import com.galdetix.business.library.oneid.OneIdConstant
import com.galdetix.business.library.oneid.OneIdHelper
import com.galdetix.business.library.oneid.net.OneIdHttpRequest
import com.galdetix.business.library.oneid.net.OneIdHttpRequestCallback
import com.galdetix.business.library.oneid.net.OneIdHttpResponse
import com.galdetix.business.library.oneid.utils.OneIdCrypto2
import com.galdetix.business.library.oneid.utils.OneIdLogUtils
import com.galdetix.business.library.oneid.utils.OneIdSettings
import com.galdetix.business.library.oneid.utils.OneIdSync
import env.switcher.EnvSwitcher2
import throwables.ThrowableFormatter
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class OneIdConfigHelper private constructor() {
    /**
     * Latest configuration, taken from the saved JSON at creation or from a successful reply. It
     * stays null until one of these supplies it.
     */
    var response: OneIdConfigResponse? = null
    /**
     * True from the moment a request is queued until either callback runs. While it is set,
     * fetchConfigFromServer returns early and queues nothing.
     */
    var fetching:Boolean = false
    companion object {
        @JvmField
        val instance: Lazy<OneIdConfigHelper> =
            lazy {
                OneIdConfigHelper()
            }
        /**
         * Chooses the host, posts the prepared body to host plus infoPath, and updates helper's
         * fetching flag and response from the reply.
         */
        fun sendConfigRequest(bodyData: String, helper:OneIdConfigHelper) {
            val sb = StringBuilder()
            var host = ""
            var evn = ""
            // EnvSwitcher2 is reached by reflection. If that lookup throws, evn stays empty and
            // the base URL is used.
            try {
                val method = EnvSwitcher2::class.java.getMethod("getEnvByProject", String::class.java)
                evn = method.invoke(null, "oneid_project_name") as String
            } catch (e: Exception) {
                e.printStackTrace()
            }
            OneIdLogUtils.logDebug("getHost evt=" + evn)
            // 是否是线上环境
            val isOnline: Boolean
            if(!TextUtils.isEmpty(evn)) {
                // If isOnline throws, the environment counts as online. Only a named, non-online
                // environment gets a host built from its name; every other case uses
                // OneIdConstant.baseUrl.
                isOnline = try {
                    val method = EnvSwitcher2::class.java.getMethod("isOnline", String::class.java)
                    method.invoke(null, evn) as Boolean
                } catch (e: Exception) {
                    e.printStackTrace()
                    true
                }
                val sj = if (!isOnline) {
                    "http://oneid." + evn + ".vendor.example"
                } else {
                    OneIdConstant.baseUrl
                }
                host = sj
            } else {
                host = OneIdConstant.baseUrl
            }
            sb.append(host).append(OneIdConstant.infoPath)
            val infoUrl = sb.toString()
            val request = OneIdHttpRequest<OneIdConfigResponse>(infoUrl)
            request.bodyData = bodyData
            request.responseClass = OneIdConfigResponse::class.java
            request.callback = object :OneIdHttpRequestCallback<OneIdConfigResponse> {
                override fun onSuccess(response: OneIdHttpResponse<OneIdConfigResponse>) {
                    helper.fetching = false;
                    // A reply without data only clears fetching: neither the ok flag nor the
                    // stored config changes.
                    if (response.data != null) {
                        OneIdSettings.saveBoolean("oneid_config_request_ok", true)
                        OneIdLogUtils.logDebug(
                            "fetchConfigFromServer onRequestSuccess " + response.data!!.toString()
                        )
                        helper.response = response.data!!
                        // The reply is saved as JSON under oneid_config_data, the key that
                        // loadLocalConfig reads back on the next creation.
                        val storeValue = Gson().toJson(response.data)
                        OneIdSettings.saveString(
                            storeValue,
                            "oneid_config_data",
                            false
                        )
                    }
                }

                override fun onFailure() {
                    OneIdLogUtils.logChunked("fetchConfigFromServer fail", OneIdLogUtils.LEVEL_ERROR, "OneIdConfigHelper")
                    helper.fetching = false
                    OneIdSettings.saveBoolean("oneid_config_request_ok", false);
                }

            }
            request.send()
        }
    }

    /**
     * Runs when instance is first read, so OneIdHelper's context must already be set then, or no
     * saved config is loaded.
     */
    init {
        loadLocalConfig()
    }

    fun fetchConfigFromServer() {
        OneIdLogUtils.logDebug("fetchConfigFromServer " + fetching)
        if (fetching) {
            return
        }
        if (!OneIdHelper.getInstance().initialized) {
            OneIdLogUtils.logChunked(
                "fetchConfigFromServer OneId\u672a\u521d\u59cb\u5316",
                OneIdLogUtils.LEVEL_ERROR,
                ""
            )
            return
        }
        val midValue = OneIdHelper.getInstance().config?.getMid() ?: ""
        // The key and IV go into OneIdCrypto2's shared fields before the emptiness check, so they
        // change even when the call returns early. encryptAes reads them later.
        OneIdCrypto2.aesKey = OneIdHelper.getInstance().config?.getAppSecretKey() ?: ""
        OneIdCrypto2.aesIv = OneIdHelper.getInstance().config?.getAppSecretIv() ?: ""
        val signKey = OneIdHelper.getInstance().config?.getSignkey() ?: ""
        if (TextUtils.isEmpty(OneIdCrypto2.aesKey)
            || TextUtils.isEmpty(OneIdCrypto2.aesIv)
            || TextUtils.isEmpty(signKey)
            || TextUtils.isEmpty(midValue)
        ) {
            OneIdLogUtils.logChunked(
                "fetchConfigFromServer midValue \u6216 secretKey \u6216 secretIv \u6216signKey \u4e3a\u7a7a",
                OneIdLogUtils.LEVEL_ERROR, "OneIdConfigHelper"
            )
            return
        }
        OneIdLogUtils.logDebugWithTag(
            "OneIdConfigHelper",
            "fetchConfigFromServer mid=" + midValue
        )
        // Unix time in whole seconds: 1700000123456 ms becomes 1700000123. The same value goes
        // into both the signature and the request.
        val timestamp = System.currentTimeMillis() / 1000
        val packageName = OneIdHelper.getInstance().context?.packageName ?: ""
        val oneIdConfigPlain = OneIdConfigPlain()
        oneIdConfigPlain.deviceId = OneId.getDeviceId()
        oneIdConfigPlain.idfa = ""
        oneIdConfigPlain.idfv = ""
        oneIdConfigPlain.imei = OneId.getIMEI()
        oneIdConfigPlain.mac = OneId.getDeviceMacAddress()
        oneIdConfigPlain.oaId = OneId.getOAID()
        // Reads a Long from the uba_oneid preferences, or 0 when context or key is missing. toInt
        // keeps only the low 32 bits, so 4294967297 becomes 1.
        val passId =
            OneIdHelper.getInstance().context?.getSharedPreferences("uba_oneid", Context.MODE_PRIVATE)
                ?.getLong("oneid_passid", 0) ?: 0
        oneIdConfigPlain.passId = passId.toInt()
        oneIdConfigPlain.yanId = OneId.getYanId()
        oneIdConfigPlain.pkg = packageName
        oneIdConfigPlain.extra = ""
        val plain = Gson().toJson(oneIdConfigPlain)
        // Serializing the JSON text again wraps it as a JSON string literal with escaped quotes,
        // so {"a":1} becomes "{\"a\":1}". That quoted form is what gets encrypted.
        val plainJson = Gson().toJson(plain)
        OneIdLogUtils.logDebug("oneIdConfigPlain\u52a0\u5bc6\u524d " + plainJson)
        val data = OneIdCrypto2.encryptAes(plainJson)
        // Joins the encrypted data, mid, timestamp and sign key in this fixed order. Changing the
        // order or any value changes the resulting digest.
        val signSource =
            "data=" + data + "&mid=" + midValue + "&timestamp=" + timestamp + "&sign=" + signKey
        // Lowercase hex MD5 of the sign source
        val digest: ByteArray = try {
            MessageDigest.getInstance("MD5").digest(signSource.toByteArray(charset("UTF-8")))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Huh, MD5 should be supported?", e)
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("Huh, UTF-8 should be supported?", e)
        }
        // Each byte is masked to 0..255 and written as two hex digits: -1 gives ff, and 10 gives
        // 0a through the leading zero. So 16 bytes make 32 characters.
        val hex = StringBuilder(digest.size * 2)
        for (b in digest) {
            val i = b.toInt() and 0xff
            if (i < 16) {
                hex.append("0")
            }
            hex.append(Integer.toHexString(i))
        }
        val sign = hex.toString()
        val request = OneIdConfigRequest()
        request.data = data
        request.mid = midValue
        request.sign = sign
        request.timestamp = timestamp
        val bp = Gson().toJson(request)
        OneIdLogUtils.logDebug("bodyData \u6570\u636e " + bp)
        fetching = true
        OneIdSync.execute(Runnable {
            sendConfigRequest(bp, this)
        })
    }

    /**
     * Restores response from the saved JSON. With no context, no saved value, or text Gson cannot
     * parse, response keeps its current value, and parse errors are only logged.
     */
    fun loadLocalConfig() {
        if (OneIdHelper.getInstance().context != null) {
            val storeValue = OneIdSettings.getStoredValue("oneid_config_data", false)
            OneIdLogUtils.logDebug("\u672c\u5730\u4e91\u63a7\u914d\u7f6e\uff1a" + storeValue)
            if (TextUtils.isEmpty(storeValue)) return
            try {
                val returnEntity = Gson().fromJson(storeValue, OneIdConfigResponse::class.java)
                response = returnEntity;
            } catch (e: Exception) {
                OneIdLogUtils.logErrorWithTag("\u89e3\u6790\u4e91\u63a7\u914d\u7f6e\u5931\u8d25", ThrowableFormatter.format(e))
            }
        }
    }
}
