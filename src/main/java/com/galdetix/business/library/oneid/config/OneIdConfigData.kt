/*
 * Value holder for device id, pass id and yan id, defaulting to empty or zero.
 */
package com.galdetix.business.library.oneid.config

data class OneIdConfigData(
    val deviceId: String = "",
    val passId: Int = 0,
    val yanId: String = ""
)
