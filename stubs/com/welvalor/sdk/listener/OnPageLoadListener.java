// Stand-in for the feedback SDK (not served): what a web layout tells its screen.
package com.welvalor.sdk.listener;

import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface OnPageLoadListener {
    void onPageStart();

    void onPageEnd();

    void onPageStarted(String url);

    void onPageFinished(String url);

    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response);

    void onLoadUrl(String url);

    void onLoadResource(WebView view, String url);

    void onDownloadStart(String url);

    boolean onStartIntent(Intent intent);
}
