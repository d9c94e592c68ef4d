/*
 * Shows the account-cancellation help screen: a tip text that includes the registration time and
 * the service phone, where tapping the phone number opens the dialer. The back key, the title back
 * button and the confirm button all go through exitWithResult, which returns RESULT_OK with an
 * empty intent and closes the screen, so the caller cannot tell which one was used.
 */
package com.zendevan.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zendevan.R;
import com.zendevan.TitleBarView;
import com.zendevan.UserCenterSDK;
import com.zendevan.library1.statistics.StatisticsEvent;
import com.zendevan.q.ResourceHelper;
import com.zendevan.q.SpanText;
import com.zendevan.q.SpanTextBuilder;
import com.zendevan.theme.ThemeManager;
import com.zendevan.ui.base.BaseActivity;

/**
 * 注销客服页
 */
public class CancelCustomerActivity extends BaseActivity {

    private TitleBarView titleBar;
    /**
     * Comes from the "regTime" argument and is shown between the first and second help strings.
     */
    private String regTime;


    @Override
    public int provideContentView() {
        return R.layout.activity_cancel_customer_uc2345;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        this.regTime = arguments.getString("regTime");
    }

    @Override
    public void onViewInitialized() {
        initViews();
    }

    @Override
    public void performDataRequest() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        trackEvent("", "show");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        titleBar.setTitle("账号注销");

        titleBar.setBtnRightVisibility(View.GONE);
        titleBar.getBtnLeft().setOnClickListener(this::onBackClick);

        TextView tipView = (TextView) findViewById(R.id.tv_found_nothing_tip);
        // Dials the configured service phone, but only if some app can handle ACTION_DIAL.
        ClickableSpan phoneSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + UserCenterSDK.getInstance().getUiOption().getServicePhone()));
                PackageManager packageManager = getPackageManager();
                if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

                ds.setColor(getResources().getColor(R.color.title_color_phone));
                ds.setUnderlineText(false);
            }
        };
        // Builds the tip from five parts in order: help 1, regTime, help 2, service phone, help 3.
        // The plain parts take the light or dark C011 colour that ThemeManager picks; the phone
        // part is red and clickable.
        SpanTextBuilder.create().append(
                new SpanText().text(ResourceHelper.getString(R.string.uc_cancel_customer_help_1))
                        .color(ResourceHelper.getColor(ThemeManager.getInstance().getColor(R.color.L_C011, R.color.D_C011)))
        ).append(
                new SpanText().text(regTime)
                        .color(ResourceHelper.getColor(ThemeManager.getInstance().getColor(R.color.L_C011, R.color.D_C011)))
        ).append(
                new SpanText().text(ResourceHelper.getString(R.string.uc_cancel_customer_help_2))
                        .color(ResourceHelper.getColor(ThemeManager.getInstance().getColor(R.color.L_C011, R.color.D_C011)))
        ).append(
                new SpanText().text(UserCenterSDK.getInstance().getUiOption().getServicePhone())
                        .color(ResourceHelper.getColor(R.color.uc_color_ff5040))
                        .clickable(phoneSpan)
        ).append(
                new SpanText().text(ResourceHelper.getString(R.string.uc_cancel_customer_help_3))
                        .color(ResourceHelper.getColor(ThemeManager.getInstance().getColor(R.color.L_C011, R.color.D_C011)))
        ).into(tipView);

        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan. The
        // transparent highlight hides the tap flash.
        tipView.setMovementMethod(LinkMovementMethod.getInstance());
        tipView.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.btn_sure).setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void onBackPressed() {
        exitWithResult();
    }

    private void onBackClick(View view) {
        trackEvent("return", "click");
        exitWithResult();
    }

    private void trackEvent(String act, String loc) {
        // Events from this screen are filed under page "zhzx".
        StatisticsEvent.obtain().setPage("zhzx")
                .setAction(act)
                .setLocation(loc)
                .send();
    }

    private void onConfirmClick(View view) {
        exitWithResult();
    }

    /**
     * Sets the same result whichever exit is used.
     */
    private void exitWithResult() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
