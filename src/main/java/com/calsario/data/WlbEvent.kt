/*
 * Describes one event record, in which actionID is the only required field, every other field
 * defaults to null and sendNow defaults to false.
 */
package com.calsario.data

import androidx.annotation.Keep
import com.calsario.annotation.NotProguard

/**
 * Besides the named fields, column1 to column5 and the extend map carry extra values, and sendNow
 * flags whether the event should be reported immediately.
 */
@Keep
@NotProguard
data class WlbEvent(
    var actionID: String,
    var type: String? = null,
    var pageName: String? = null,
    var position: String? = null, //广告位ID
    var adSource: String? = null, //广告提供方
    var taskId: String? = null,
    var left: String? = null,
    var top: String? = null,
    var picId: String? = null, //广告图id
    var status: String? = null,
    var requestType: String? = null, //请求类型
    var presentLink: String? = null, //当前链接
    var lastLink: String? = null, //上一个链接
    var htmlVersion: String? = null, //html版本号
    var column1: String? = null,
    var column2: String? = null,
    var column3: String? = null,
    var column4: String? = null,
    var column5: String? = null,
    var extend: Map<String, String>? = null,
    var sendNow: Boolean = false //是否立马上报
)
