/*
 * Sends one JSON POST and reports the parsed answer through a callback, blocking the caller for up
 * to the connect and read timeouts. The caller sets bodyData, responseClass and callback before
 * send. A non-200 status, a thrown exception or a null parse all end in onFailure.
 */
package com.galdetix.business.library.oneid.net

import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL

class OneIdHttpResponse<T>(val data: T?)

interface OneIdHttpRequestCallback<T> {
    fun onSuccess(response: OneIdHttpResponse<T>)

    fun onFailure()
}

/**
 * A POST of bodyData as JSON to url, on the calling thread; an HTTP 200 answer parsed into responseClass goes to
 * onSuccess, anything else to onFailure.
 */
class OneIdHttpRequest<T>(val url: String) {
    var bodyData: String = ""
    var responseClass: Class<T>? = null
    var callback: OneIdHttpRequestCallback<T>? = null

    fun send() {
        val answer = try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            // toByteArray encodes as UTF-8, which matches the declared charset.
            connection.outputStream.use { it.write(bodyData.toByteArray()) }
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) null
                else Gson().fromJson(connection.inputStream.bufferedReader().readText(), responseClass)
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            null
        }
        // The callback runs outside the try, so an exception thrown in onSuccess reaches the
        // caller instead of turning into onFailure.
        if (answer == null) callback?.onFailure() else callback?.onSuccess(OneIdHttpResponse(answer))
    }
}
