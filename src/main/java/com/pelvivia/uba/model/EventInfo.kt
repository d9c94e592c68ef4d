/*
 * Holds one tracked event: app, session, timestamp and name fields, a property map and optional
 * common info. Every field is mutable and has a default.
 */
package com.pelvivia.uba.model

internal data class EventInfo(
        var props: Map<String, Any>? = mutableMapOf(),
        var appCode: String = "",
        var UUID: String = "",
        var yanid: String = "",
        var appVer: String = "",
        var sessionId: String = "",
        var ts: Long = 0L,
        var id: String = "",
        var name: String = "",
        var module: String = "",
        var common: CommonInfo? = null)
