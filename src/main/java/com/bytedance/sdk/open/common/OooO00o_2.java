/*
 * Keeps at most one preloaded authorization WebView, keyed by a string built from the request, so
 * a later screen can reuse the loaded page. OooOO0 clears the cache and starts loading the
 * authorization URL in a new a_2. Only when that view's first page finishes are the view and its
 * key stored, and OooO0o is scheduled on the main Handler to clear them after 60000 ms. OooO0oO
 * returns the view only when the caller's request yields the same key. The singleton from OooO0oo
 * shares these fields across all callers.
 */
package com.bytedance.sdk.open.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.init.DouYinSdkContext;

import auth.AuthUrlBuilder;

import app.utils.DyLog;
import app.utils.ThreadUtils;

public final class OooO00o_2 {
    public static final int OooO0o = 60000;
    public static final String OooO0Oo = "WebViewCacheHolder";

    public WebView OooO0O0 = null;

    public String OooO0OO = null;

    public Handler OooO00o = ThreadUtils.getMainHandler();
    public static volatile OooO00o_2 OooO0o0 = null;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock stops two threads from both creating one.
     */
    public static OooO00o_2 OooO0oo() {
        if (OooO0o0 == null) {
            synchronized (OooO00o_2.class) {
                if (OooO0o0 == null) {
                    OooO0o0 = new OooO00o_2();
                }
            }
        }
        return OooO0o0;
    }

    public final String OooO0OO(Context context, Authorization.Request request) {
        // The BOE flag picks both the scheme and the host: http with the BOE host when it is set,
        // https with the regular host otherwise. The path is the same in both cases.
        return AuthUrlBuilder.build(context, request, DouYinSdkContext.inst().isBoe() ? "http" : "https", DouYinSdkContext.inst().isBoe() ? "open-boe.douyin.com" : "open.douyin.com", "/platform/oauth/connect/");
    }

    // Cache key built from the request's entries, leaving out time-dependent ones
    public final String OooO0Oo(Authorization.Request request) {
        Bundle bundle = new Bundle();
        request.toBundle(bundle);
        StringBuilder sb = new StringBuilder();
        for (String str : bundle.keySet()) {
            // Keys and values are joined with no separator, so entries a=1 and b=2 give a1b2. Any
            // key containing the substring time, such as timestamp, is skipped.
            if (!str.contains("time")) {
                sb.append(str);
                sb.append(bundle.get(str));
            }
        }
        return sb.toString();
    }

    public final void OooO0o() {
        this.OooO0OO = null;
        this.OooO0O0 = null;
        DyLog.info(OooO0Oo, "cache cleared");
    }

    public WebView OooO0oO(Context context, Authorization.Request request) {
        String sign = OooO0Oo(request);
        // A miss returns null and leaves the cache as it is. If nothing was preloaded, OooO0OO is
        // null, and the built key, which is never null, cannot match it.
        if (!TextUtils.equals(sign, this.OooO0OO)) {
            StringBuilder sb = new StringBuilder();
            sb.append("cache escaped:\n");
            sb.append(sign);
            sb.append("\n");
            sb.append(this.OooO0OO);
            DyLog.info(OooO0Oo, sb.toString());
            return null;
        }
        DyLog.info(OooO0Oo, "cache webview:" + (this.OooO0O0 != null));
        WebView webView = this.OooO0O0;
        // Only the key is cleared, so a second lookup misses and the view cannot be taken twice.
        // The view itself stays referenced until OooO0o runs.
        this.OooO0OO = null;
        return webView;
    }

    public void OooOO0(final Context context, Authorization.Request request) {
        // Clearing first means a lookup made while the new page is still loading misses, instead
        // of returning the previous preload.
        OooO0o();
        final a_2 preloadableWebView = new a_2(context);
        final String url = OooO0OO(context, request);
        final String sign = OooO0Oo(request);
        preloadableWebView.setListener(new a_2.b() {
            @Override
            public void a() {
                DyLog.info(OooO00o_2.OooO0Oo, "cache set:" + url + "\nsign:" + sign);
                OooO00o_2.this.OooO0O0 = preloadableWebView;
                OooO00o_2.this.OooO0OO = sign;
                // Removing messages tagged with the shared token cancels any earlier pending
                // clear, so only the newest preload's timer runs.
                OooO00o_2.this.OooO00o.removeCallbacksAndMessages(OooO00o_2.OooO0Oo);
                // Drop the cached page if it is not taken within the timeout
                Message message = Message.obtain(OooO00o_2.this.OooO00o, new Runnable() {
                    @Override
                    public void run() {
                        OooO00o_2.this.OooO0o();
                    }
                });
                // This tag is what lets removeCallbacksAndMessages find the message later.
                message.obj = OooO00o_2.OooO0Oo;
                OooO00o_2.this.OooO00o.sendMessageDelayed(message, 60000L);
            }
        });
        // This calls a_2's loadUrl override, which adds the environment headers.
        preloadableWebView.loadUrl(url);
    }
}
