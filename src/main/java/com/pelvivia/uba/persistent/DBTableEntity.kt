/*
 * Mutable row for a stored event, with its creation time, retry count and immediate flag.
 */
package com.pelvivia.uba.persistent

data class DBTableEntity(
    var id: Long = 0L,
    var createTime: Long = 0L,
    var retryCount: Int = 0,
    var eventInfo: String = "",
    var eventName: String = "",
    var immediate: Boolean = false
)
