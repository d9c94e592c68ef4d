// Stand-in for the feedback SDK (not served): a frame around a web view that reports the page's progress to its listener.
package com.welvalor.sdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import com.welvalor.sdk.listener.OnPageLoadListener;

public class FeedbackWebLayout extends FrameLayout {
    private final WebView webView;
    private OnPageLoadListener listener;

    public FeedbackWebLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    listener.onPageStart();
                    listener.onPageStarted(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageFinished(url);
                    listener.onPageEnd();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                if (listener != null) listener.onReceivedHttpError(view, request, response);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (listener != null) listener.onLoadResource(view, url);
            }
        });
        webView.setDownloadListener((url, agent, disposition, mime, length) -> {
            if (listener != null) listener.onDownloadStart(url);
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    public void setOnPageLoadListener(OnPageLoadListener listener) {
        this.listener = listener;
    }

    public boolean goBack() {
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public void resume() {
        webView.onResume();
    }

    public void pause() {
        webView.onPause();
    }

    public void destroy() {
        removeView(webView);
        webView.destroy();
    }
}
