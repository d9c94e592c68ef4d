package com.galdetix.business.library.oneid

object OneIdConstant {
    val baseUrl: String = "https://oneid.service.example"
    val infoPath = "/oneid/v1/info"
}
