/*
 * Mutable record of one app session's times, ids and page, defaulting to zero or empty.
 */
package com.pelvivia.uba.model

data class AppSession(
    var startTime: Long = 0,
    var sessionId: String = "",
    var endTime: Long = 0,
    var duration: Long = 0,
    var preDuration: Long = 0,
    var page: String = "",
    var uuid: String = ""
)
