/*
 * Pairs an event name with its parameters and converts them to and from JSON through JsonUtils.
 */
package com.pelvivia.uba.model

import com.pelvivia.uba.utils.JsonUtils

data class UbaEventTransParams(var eventName: String = "", var params: UbaEventParams? = null) {
    fun toJson(): String {
        return JsonUtils.toJson(this)
    }

    companion object {
        /**
         * Falls back to an empty instance when JsonUtils returns null.
         */
        fun fromJson(json: String): UbaEventTransParams {
            return JsonUtils.fromJson(json, UbaEventTransParams::class.java) ?: UbaEventTransParams()
        }
    }

}
