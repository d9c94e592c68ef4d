/*
 * Holds request values data, mid, sign and timestamp, defaulting to empty strings or zero.
 */
package com.galdetix.business.library.oneid.config

data class OneIdConfigRequest(
    var data: String = "",
    var mid: String = "",
    var sign: String = "",
    var timestamp: Long = 0
)
