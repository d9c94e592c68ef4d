/*
 * Converts between JSON strings and objects through one shared Gson instance. Both parse overloads
 * return null for null or empty input and for any exception, which they report through ErrorLog.
 */
package com.pelvivia.uba.utils

import android.text.TextUtils

import com.google.gson.Gson

import java.lang.reflect.Type

import logging.ErrorLog

object JsonUtils {
    val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, cls: Class<T>): T? {
        return try {
            if (TextUtils.isEmpty(json)) {
                null
            } else {
                gson.fromJson(json, cls)
            }
        } catch (e: Exception) {
            ErrorLog.report(e, "err", e, "")
            null
        }
    }

    /**
     * Taking a reflect Type lets parameterized targets be parsed, with T inferred from the caller.
     */
    fun <T> fromJson(json: String?, type: Type): T? {
        return try {
            if (TextUtils.isEmpty(json)) {
                null
            } else {
                gson.fromJson<T>(json, type)
            }
        } catch (e: Exception) {
            ErrorLog.report(e, "err", e, "")
            null
        }
    }

    fun toJson(obj: Any?): String {
        // A null object becomes an empty string, which fromJson turns back into null.
        return if (obj == null) "" else gson.toJson(obj)
    }
}
