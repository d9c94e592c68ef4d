package com.galdetix.business.library.oneid.config

/**
 *
 * 说明：请求配置的参数
 *
 */
data class OneIdConfigPlain(
    var deviceId: String = "",
    var extra: String = "",
    var idfa: String = "",
    var idfv: String = "",
    var imei: String = "",
    var mac: String = "",
    var oaId: String = "",
    var passId: Int = 0,
    var pkg: String = "",
    var yanId: String = ""
)
