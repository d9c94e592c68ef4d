/*
 * A WebView that configures itself on construction and reports when its first page has finished
 * loading. The constructor wraps the context in a MutableContextWrapper and applies settings in
 * OooO0o0. It then installs an internal WebViewClient in OooO0O0 that forwards its callbacks to an
 * optional delegate set through OooO0OO. The first onPageFinished sets the OooO00o flag and calls
 * the b listener given to setListener. loadUrl always attaches headers from getHeaders.
 */
package com.bytedance.sdk.open.common;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.bytedance.sdk.open.aweme.init.DouYinSdkContext;

import java.util.HashMap;
import java.util.Map;

import app.utils.DyLog;

public class a_2 extends WebView {
    public static final String OooO0Oo = "PreloadableWebView";

    public b OooO0OO;

    /**
     * Set by the first onPageFinished and never reset here, so later page finishes do not call the
     * listener again. OooO0oo reads it.
     */
    public boolean OooO00o;

    /**
     * Optional delegate. While it is null, callbacks go nowhere and shouldOverrideUrlLoading
     * returns true.
     */
    public WebViewClient OooO0O0;

    public a_2(Context context) {
        // MutableContextWrapper lets the base context be swapped later without rebuilding the
        // view.
        super(new MutableContextWrapper(context));
        this.OooO00o = false;
        this.OooO0O0 = null;
        this.OooO0OO = null;
        OooO0o0();
        OooO0O0();
    }

    // Extra headers that route requests to the BOE or PPE environment when one is set
    private Map<String, String> getHeaders() {
        HashMap map = new HashMap();
        // BOE is checked first. PPE headers are used only when BOE is off or has no prod value,
        // and if neither applies the map is empty.
        if (DouYinSdkContext.inst().isBoe() && DouYinSdkContext.inst().getBoeProd() != null) {
            map.put("x-use_boe", "1");
            map.put("x-tt-env", DouYinSdkContext.inst().getBoeProd());
        } else if (DouYinSdkContext.inst().isPpe() && DouYinSdkContext.inst().getPpeProd() != null) {
            map.put("x-use_ppe", "1");
            map.put("x-tt-env", DouYinSdkContext.inst().getPpeProd());
        }
        return map;
    }

    // Forwards callbacks to the delegate client and notifies the listener on the first finished page
    public final void OooO0O0() {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                if (!a_2.this.OooO00o) {
                    DyLog.debug(OooO0Oo, "webview load page finished");
                    a_2.this.OooO00o = true;
                    if (a_2.this.OooO0OO != null) {
                        a_2.this.OooO0OO.a();
                    }
                }
                // The delegate is called after the first-finish check, so the listener runs before
                // the delegate's onPageFinished.
                if (a_2.this.OooO0O0 != null) {
                    a_2.this.OooO0O0.onPageFinished(webView, str);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                if (a_2.this.OooO0O0 != null) {
                    a_2.this.OooO0O0.onPageStarted(webView, str, bitmap);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String str, String str2) {
                if (a_2.this.OooO0O0 != null) {
                    a_2.this.OooO0O0.onReceivedError(webView, i, str, str2);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                if (a_2.this.OooO0O0 != null) {
                    a_2.this.OooO0O0.onReceivedSslError(webView, sslErrorHandler, sslError);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                if (a_2.this.OooO0O0 != null) {
                    return a_2.this.OooO0O0.shouldOverrideUrlLoading(webView, str);
                }
                // Returning true stops the WebView from loading the URL itself, so without a
                // delegate, links and redirects are not followed.
                return true;
            }
        });
    }

    public void OooO0OO(WebViewClient webViewClient) {
        // This can be called before or after OooO0O0, because the internal client reads the field
        // at each callback.
        this.OooO0O0 = webViewClient;
    }

    public final void OooO0o0() {
        // -1 is MATCH_PARENT for both width and height.
        setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        WebSettings settings = getSettings();
        settings.setDomStorageEnabled(true);
        // -1 is WebSettings.LOAD_DEFAULT.
        settings.setCacheMode(-1);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
    }

    public boolean OooO0oo() {
        return this.OooO00o;
    }

    @Override
    public void loadUrl(String str) {
        // Sends every one-argument load through the overload that adds headers.
        loadUrl(str, getHeaders());
    }

    public void setListener(b pageLoadListener) {
        this.OooO0OO = pageLoadListener;
    }

    /**
     * Called once, when the first page finishes loading.
     */
    public interface b {
        void a();
    }
}
