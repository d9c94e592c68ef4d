package com.galdetix.flutter_user_center.webview

import android.content.Context
import android.webkit.WebView

/**
 * The settings the protocol and privacy pages need: scripts and DOM storage on, the page fitted to the width.
 */
object WebViewHelper {
    @JvmStatic
    fun initWebView(context: Context, webView: WebView?) {
        val settings = webView?.settings ?: return
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
    }
}
