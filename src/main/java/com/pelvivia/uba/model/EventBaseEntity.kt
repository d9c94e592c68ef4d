/*
 * Generic envelope of code, message and optional typed data, null by default.
 */
package com.pelvivia.uba.model

data class EventBaseEntity<T>(
    var code:Int = 0,
    var message:String = "",
    var data:T? = null,
)
