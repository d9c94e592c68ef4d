/*
 * Carries a typed payload with app and HTTP status codes, plus a mutable raw server body.
 */
package com.pelvivia.uba.net

data class HttpResponse<T>(
    val data: T? = null,
    val code: Int = 0,
    val message: String? = null,
    val httpCode: Int = 0,
    val ext: Map<String, Any>? = null,
    var serverData: String? = null
)
