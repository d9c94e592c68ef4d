package com.pelvivia.uba.config

/**
 * desc   :  配置数据
 */
data class Config(
    var timestamp: Long = 0,
    var blackList: ArrayList<String> = arrayListOf(),
    var interval: Long = 0,
    var maxUploadCount: Int = 0,
    var maxCacheCount: Int = 0,
    var expire:Long = 31536000
)
