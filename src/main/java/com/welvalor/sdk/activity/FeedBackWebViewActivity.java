/*
 * Shows a web page in a FeedbackWebLayout under a title bar, taking the URL and title from the
 * "url" and "keytitle" extras that the static start method puts on the intent. onCreate sets the
 * layout and, when FeedbackSdk asks for it, styles an immersive status bar. It then calls
 * initViews, which wires the buttons, runs the onPageInit hook and loads the URL. The title tap
 * and the back key both go through closeIfNotReady, while the close button finishes at once.
 * Resume, pause and destroy are passed on to the layout.
 */
package com.welvalor.sdk.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvalor.sdk.FeedbackSdk;
import com.welvalor.sdk.R;
import com.welvalor.sdk.base.BaseActivity2;
import com.welvalor.sdk.listener.OnPageLoadListener;
import com.welvalor.sdk.widget.FeedbackWebLayout;

public class FeedBackWebViewActivity extends BaseActivity2 {

    public WebView webView;
    private FeedbackWebLayout webLayout;


    private ImageView closeButton;

    public int getLayoutId() {
        return R.layout.feedback_activity_webview;
    }

    public void initViews() {
        webLayout = (FeedbackWebLayout) findViewById(R.id.web_layout);
        // Without a WebView there is nothing to show, so the activity closes and returns before
        // any listener is set or any URL is loaded.
        webView = webLayout.getWebView();
        if (null == webView) {
            finish();
            return;
        }

        TextView titleView = findViewById(R.id.feedback_top_tv_title_center);
        closeButton = findViewById(R.id.feedback_back_close);
        findViewById(R.id.feedback_top_title_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeIfNotReady();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Subclass hook that runs after the click listeners are attached but before the title is
        // set and the URL is loaded.
        onPageInit();

        final String url = getIntent().getStringExtra("url");
        final String titleStr = getIntent().getStringExtra("keytitle");
        if (!TextUtils.isEmpty(titleStr)) {
            titleView.setText(titleStr);
        }

        // A missing or empty url extra leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        // Every page event is ignored here, and onStartIntent answers true for each intent the
        // layout reports.
        webLayout.setOnPageLoadListener(new OnPageLoadListener() {
            @Override
            public void onPageStart() {

            }

            @Override
            public void onPageEnd() {

            }

            @Override
            public void onPageStarted(String url) {

            }

            @Override
            public void onPageFinished(String url) {

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
            }

            @Override
            public void onLoadUrl(String url) {

            }

            @Override
            public void onLoadResource(WebView view, String url) {

            }

            @Override
            public void onDownloadStart(String url) {

            }

            @Override
            public boolean onStartIntent(Intent intent) {
                return true;
            }
        });
    }

    protected void onPageInit() {
    }

    // 启动 FeedBackWebViewActivity
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context,
                FeedBackWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("keytitle", title);
        // An Application context has no activity task of its own, and Android needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it; an Activity context keeps the new
        // screen in the caller's task.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void closeIfNotReady() {
        // Finishes when there is no layout or when webLayout.goBack() returns false; a true return
        // keeps the activity open.
        if (null == webLayout || !webLayout.goBack()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        closeIfNotReady();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        if (FeedbackSdk.getInstance().isImmersiveStatusBar()) {
            setImmersiveStatusBar();
            setClipPaddingView(findViewById(R.id.feedback_title_top_layout));
            setStatusBarStyle(FeedbackSdk.getInstance().getStatusBarStyle());
        }
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        webLayout.resume();

    }

    @Override
    protected void onDestroy() {
        // The layout is torn down before the superclass's onDestroy, the reverse of onResume and
        // onPause, which call super first.
        webLayout.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webLayout.pause();
    }
}
