/*
 * Provides an error panel for a web page, which inflates a portrait or landscape layout into
 * itself and is shown or hidden through applyOrientation. Each inflation replaces all child views
 * and re-binds the three text views. The layout only changes when applyOrientation is called
 * again, for example after a configuration change. Taps on the refresh text go through retry,
 * which checks connectivity before handing control to the ErrorPageCallback given to setCallback.
 */
package com.galdetix.flutter_user_center.webview

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galdetix.flutter_user_center.R
import com.zendevan.library1.util.NetworkUtils
import com.zendevan.library1.util.ToastUtils

/**
 * 未开启到页面
 */
class ErrorPageView : LinearLayout, View.OnClickListener {
    private var notFoundLayout: View? = null
    private var refreshText: TextView? = null
    private var netErrorText: TextView? = null
    private var pageText: TextView? = null
    private var callback: ErrorPageCallback? = null
    private var hostActivity: Activity? = null
    /**
     * When false, the refresh text is made INVISIBLE rather than GONE, so it still holds its space
     * in the layout.
     */
    private var showRefresh = true
    private var context: Context
    private var pageMessage: String? = null
    private var netMessage: String? = null

    /**
     * False before any layout root is found, or while the root is GONE or INVISIBLE; only VISIBLE
     * counts as showing.
     */
    val isShowing: Boolean
        get() = notFoundLayout != null && notFoundLayout!!.visibility == View.VISIBLE

    constructor(context: Context) : super(context) {
        this.context = context
        inflateLayout(false)
    }

    /**
     * Null messages keep the texts defined by the layout; showReFresh decides whether the refresh
     * text can be seen.
     */
    constructor(
        context: Context,
        pageMessage: String?,
        netMessage: String?,
        showReFresh: Boolean
    ) :
            super(context) {
        this.context = context
        this.pageMessage = pageMessage
        this.netMessage = netMessage
        this.showRefresh = showReFresh
        inflateLayout(false)
    }

    /**
     * Replaces every child with the chosen layout and carries the earlier visibility over, so
     * reinflating alone neither shows nor hides the panel. Both layouts must contain the three
     * TextView ids, because the casts below fail on a missing one.
     */
    private fun inflateLayout(isLandscape: Boolean) {
        //remember show or hide state before layout inflate
        val show = notFoundLayout != null && notFoundLayout!!.visibility == View.VISIBLE
        removeAllViews()
        if (isLandscape) {
            LayoutInflater.from(context).inflate(R.layout.not_open_landscape_page, this, true)
        } else {
            LayoutInflater.from(context).inflate(R.layout.not_open_portrait_page, this, true)
        }
        notFoundLayout = findViewById<View>(R.id.rlayout_404_bg)
        if (notFoundLayout != null) {
            // Because the panel is focusable and clickable, it takes taps itself instead of
            // letting them fall through to views beneath it.
            notFoundLayout!!.isFocusable = true
            notFoundLayout!!.isClickable = true
            notFoundLayout!!.visibility = if (show) View.VISIBLE else View.GONE
        }
        refreshText = findViewById<View>(R.id.tv_404_refresh) as TextView
        pageText = findViewById<View>(R.id.tv_404_page) as TextView
        netErrorText = findViewById<View>(R.id.tv_404_net) as TextView

        refreshText?.setOnClickListener(this)
        if (!showRefresh) {
            //占位不显示刷新按钮
            refreshText?.setVisibility(INVISIBLE)
        } else {
            refreshText?.setVisibility(VISIBLE)
        }
        if (null != pageMessage) {
            pageText?.text = pageMessage
        }
        if (null != netMessage) {
            netErrorText?.text = netMessage
        }
    }

    /**
     * When offline, only a toast appears and the panel stays up. When online, the callback runs
     * first and the panel is hidden afterwards, so onRefresh runs while the panel is still
     * visible.
     */
    private fun retry() {
        if (NetworkUtils.isNetworkConnected(this.context)) {
            if (callback != null) {
                callback!!.onRefresh()
            }
            notFoundLayout?.visibility = View.GONE
        } else {
            ToastUtils.showShortToast(R.string.flutter_uc_network_exception)
        }
    }

    /**
     * [html5Error] true：h5异常时进来此类，false：view visibility属性变化
     */
    fun applyOrientation(html5Error: Boolean) {
        // An undefined orientation matches neither branch and keeps the current layout. Visibility
        // is then set from html5Error in every case, overriding what inflateLayout restored.
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            inflateLayout(true)
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            inflateLayout(false)
        }
        notFoundLayout?.visibility = if (html5Error) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        if (v == refreshText) {
            retry()
        }
    }

    fun setCallback(callback: ErrorPageCallback?) {
        this.callback = callback
    }

    public interface ErrorPageCallback {
        fun onRefresh()
    }
}
