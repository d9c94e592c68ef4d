package com.galdetix.business.library.oneid.config

/**
 * OneID 配置返回数据
 */
data class OneIdConfigResponse(
    val code: Int = 0,
    val message: String = "",
    val data: OneIdConfigData? = null
)
