package com.galdetix.business.library.oneid

object OneIdConstant {
    // The OneId server; the system property oneid.base.url points it elsewhere.
    val baseUrl: String
        get() = System.getProperty("oneid.base.url") ?: "https://oneid.service.example"
    val infoPath = "/oneid/v1/info"
}
