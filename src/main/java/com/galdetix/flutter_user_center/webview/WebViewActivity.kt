/*
 * Hosts one WebView with a back arrow, a close button and a title bar, and loads the address
 * passed to start. The WebView is created in code and added to the content container. An
 * ErrorPageView is added on top of it after the first load error and shown again on later errors.
 * The panel is hidden when a new page starts while online, and removed when a page finishes while
 * the panel is hidden. Refresh on the panel reloads currentUrl, the address captured at the last
 * error. Back steps through WebView history before leaving the screen.
 */
package com.galdetix.flutter_user_center.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.galdetix.flutter_user_center.R
import com.zendevan.library1.util.NetworkUtils
import com.zendevan.ui.base.BaseActivity

class WebViewActivity : BaseActivity() {
    private var contentContainer: FrameLayout? = null
    private var webView: WebView? = null
    private var backButton: ImageView? = null
    private var closeButton: ImageView? = null
    private var titleView: TextView? = null
    private var errorPageView: ErrorPageView? = null
    private var currentUrl: String? = null

    companion object {
        private const val EXTRA_LEFT_TITLE = "extra_left_title"
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_AUTO_TITLE = "extra_auto_title"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context. A
         * null or blank url opens the screen without loading anything; autoTitle defaults to
         * false.
         */
        fun start(context: Context, url: String?, leftTitle: String?, autoTitle: Boolean = false) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_LEFT_TITLE, leftTitle)
                putExtra(EXTRA_AUTO_TITLE, autoTitle)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        internal fun stripScheme(url: String?): String? {
            if (url.isNullOrBlank()) {
                return url
            }
            return url.replace("http://", "").replace("https://", "")
        }
    }

    override fun provideContentView(): Int {
        return R.layout.activity_general_web
    }

    override fun performDataRequest() {}

    override fun bindEvent() {}

    override fun onViewInitialized() {
        initViews()
    }

    private fun initViews() {
        backButton = findViewById<View>(R.id.web_nav_back) as ImageView
        closeButton = findViewById<View>(R.id.web_nav_close) as ImageView
        titleView = findViewById<View>(R.id.web_nav_title) as TextView
        contentContainer = findViewById<View>(R.id.content) as FrameLayout
        val leftTitle = intent.getStringExtra(EXTRA_LEFT_TITLE)
        val autoTitle = intent.getBooleanExtra(EXTRA_AUTO_TITLE, false)
        // An empty or missing left title leaves the text set by the layout.
        if (!TextUtils.isEmpty(leftTitle)) {
            titleView?.text = leftTitle
        }

        backButton?.setOnClickListener {
            onBackClick(this, it)
        }
        closeButton?.setOnClickListener {
            onCloseClick(this, it)
        }
        // Created once and kept for the life of the activity; it is attached to contentContainer
        // only when a load fails.
        errorPageView = ErrorPageView(this).apply {
            setCallback(object : ErrorPageView.ErrorPageCallback {
                override fun onRefresh() {
                    reloadPage(this@WebViewActivity)
                }
            })
        }

        // 创建WebView
        webView = WebView(this)
        WebViewHelper.initWebView(applicationContext, webView)
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
            }

            // The page title replaces the bar text only when autoTitle is set. A title that is
            // just the page's original address, with or without its http or https scheme, is
            // skipped so the bar keeps its earlier text.
            override fun onReceivedTitle(view: WebView?, title: String) {
                if (!autoTitle) {
                    return
                }
                if (getTitleView(this@WebViewActivity) == null || TextUtils.isEmpty(title)) {
                    return
                }
                val viewUrl: String? = view?.originalUrl
                if (!TextUtils.isEmpty(viewUrl) && stripScheme(viewUrl) == stripScheme(title)) {
                    return
                }
                titleView?.text = title
            }
        }
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // 页面加载完成，若错误页面已隐藏但仍添加在容器中，则将其移除。
                val isEmptyView = getErrorPageView(this@WebViewActivity)?.isShowing ?: false
                if (isEmptyView) {
                    return
                }
                if (getErrorPageView(this@WebViewActivity) != null && getErrorPageView(this@WebViewActivity)?.parent != null) {
                    // Off the main thread, the removal is posted to the container so the view
                    // change runs on the UI thread.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // 移除
                        getContentContainer(this@WebViewActivity)?.removeView(getErrorPageView(this@WebViewActivity))
                    } else {
                        getContentContainer(this@WebViewActivity)?.post {
                            // 移除
                            removeErrorPage(this@WebViewActivity)
                        }
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // When offline, a new load leaves the panel as it is. When online,
                // applyOrientation(false) reinflates the panel for the current orientation and
                // hides it.
                if (NetworkUtils.isNetworkConnected(applicationContext)) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // 隐藏empty view
                        getErrorPageView(this@WebViewActivity)?.applyOrientation(false)
                    } else {
                        view?.post {
                            // 隐藏
                            hideErrorPage(this@WebViewActivity)
                        }
                    }
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                // Errors whose failing address URLUtil does not accept are ignored. currentUrl
                // takes the address the WebView reports, not failingUrl, and it is what refresh
                // reloads.
                if (URLUtil.isValidUrl(failingUrl)) {
                    currentUrl = getWebView(this@WebViewActivity)?.url
                    // A view that already has a parent cannot be added again, so the page is added
                    // once; later errors leave it in place and show it again.
                    if (getErrorPageView(this@WebViewActivity)?.parent == null) {
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            // 显示
                            getContentContainer(this@WebViewActivity)?.addView(getErrorPageView(this@WebViewActivity))
                            getErrorPageView(this@WebViewActivity)?.applyOrientation(true)
                        } else {
                            // Posting keeps addView and applyOrientation on the container's UI
                            // thread.
                            getContentContainer(this@WebViewActivity)?.post {
                                // 显示
                                showErrorPage(this@WebViewActivity)
                            }
                        }
                    } else if (Looper.myLooper() == Looper.getMainLooper()) {
                        getErrorPageView(this@WebViewActivity)?.applyOrientation(true)
                    } else {
                        getContentContainer(this@WebViewActivity)?.post {
                            getErrorPageView(this@WebViewActivity)?.applyOrientation(true)
                        }
                    }
                }
            }

            /**
             * 移除
             */
            private fun removeErrorPage(activity: WebViewActivity) {
                getContentContainer(activity)?.removeView(getErrorPageView(activity))
            }

            /**
             * 显示
             */
            private fun showErrorPage(activity: WebViewActivity) {
                getContentContainer(activity)?.addView(getErrorPageView(activity))
                getErrorPageView(activity)?.applyOrientation(true)
            }

            /**
             * 隐藏
             */
            private fun hideErrorPage(activity: WebViewActivity) {
                getErrorPageView(activity)?.applyOrientation(false)
            }
        }
        
        val i = intent
        val url = i.getStringExtra(EXTRA_URL)
        // The WebView is added before any error occurs, so the error panel added later sits above
        // it in the FrameLayout's drawing order.
        contentContainer?.addView(webView)
        if (!url.isNullOrBlank()) {
            webView?.loadUrl(url)
        }
    }

    private fun onBackClick(webViewActivity: WebViewActivity, view: View) {
        onBackPressed()
    }

    /**
     * Unlike back, this closes the screen at once, whatever history the WebView holds.
     */
    private fun onCloseClick(webViewActivity: WebViewActivity, view: View) {
        finish()
    }

    private fun getContentContainer(webViewActivity: WebViewActivity): FrameLayout? {
        return contentContainer
    }

    private fun getErrorPageView(webViewActivity: WebViewActivity): ErrorPageView? {
        return errorPageView
    }

    private fun getTitleView(webViewActivity: WebViewActivity): TextView? {
        return titleView
    }

    /**
     * Reached through the ErrorPageView callback after retry has confirmed the network is up. It
     * does nothing until an error has set currentUrl.
     */
    private fun reloadPage(webViewActivity: WebViewActivity) {
        webViewActivity.loadCurrentUrl()
    }

    private fun getWebView(webViewActivity: WebViewActivity): WebView? {
        return webView
    }

    private fun loadCurrentUrl() {
        if (!TextUtils.isEmpty(currentUrl)) {
            webView?.loadUrl(currentUrl!!)
        }
    }

    /**
     * The back arrow uses this same path, so both walk the WebView history first and close the
     * screen only when no earlier page remains.
     */
    override fun onBackPressed() {
        if (webView != null && webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            super.onBackPressed()
        }
    }


    /**
     * The WebView is detached from its container before destroy is called, and all of these steps
     * are skipped if no WebView was created.
     */
    override fun onDestroy() {
        super.onDestroy()
        webView?.let {
            contentContainer?.removeView(it)
            webView?.removeAllViews()
            webView?.freeMemory()
            webView?.destroy()
        }
    }
}
