/*
 * Offers the ways to recover a password. start packs phone, email and username into intent extras,
 * and onHandleArguments reads them back from the arguments bundle into fields. onViewInitialized
 * builds the screen from those fields, so they must be set before it runs. If either phone or
 * email is non-empty, a choice layout offers buttons that open PwdGetByPhone or PwdGetByEmail with
 * the matching contact and the username. Otherwise a help tip shows the service phone as a
 * tappable link that opens the dialer. Clicks are dispatched by view id and each is reported as a
 * statistics event.
 */
package com.zendevan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zendevan.ButtonStyler;
import com.zendevan.R;
import com.zendevan.TitleBarView;
import com.zendevan.UserCenterSDK;
import com.zendevan.library1.statistics.LoginStatisticsEvent;
import com.zendevan.theme.ThemeManager;
import com.zendevan.ui.base.BaseActivity;
import com.zendevan.util.ResourceHelper;
import com.zendevan.util.SpanSegment;
import com.zendevan.util.SpanTextBuilder;

/**
 * 选择找回密码方式页面，展示通过哪些方式
 * 找回密码，并把这些方式跳转到相应的页面
 */
public class PwdGetOtherActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarView titleBar;
    private String phone;
    private String email;
    private String username;

    /**
     * Static launcher; a null context makes it a no-op.
     */
    public static void start(Context context, String phone, String email, String username) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PwdGetOtherActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("email", email);
        intent.putExtra("username", username);
        // A context that is not an Activity has no task to join, so FLAG_ACTIVITY_NEW_TASK is
        // needed or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A launch failure is printed and swallowed, and the caller is not told.
        try {
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        // Any key missing from the bundle leaves that field null, which counts as empty in
        // initViews.
        if (arguments != null) {
            phone = arguments.getString("phone");
            email = arguments.getString("email");
            username = arguments.getString("username");
        }
    }

    // 上报统计事件
    private void reportEvent(String fromKey, String result, String action) {
        // Arguments map in order to page, action and status, e.g. ("zhmmfs", "phone", "click").
        LoginStatisticsEvent.create()
                .page(fromKey)
                .action(result)
                .status(action)
                .send();
    }

    @Override
    public void onViewInitialized() {
        initViews();
    }

    /**
     * 初始化 控件显示数据
     */
    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("\u627e\u56de\u5bc6\u7801");
        titleBar.setBtnRightVisibility(View.GONE);
        // The back button shares this activity's onClick and is matched there by
        // R.id.title_btn_left.
        titleBar.getBtnLeft().setOnClickListener(this);
        View layoutSecond = findViewById(R.id.layout_second);
        View layoutThird = findViewById(R.id.layout_third);

        // One non-empty contact is enough to show the choice layout, and both buttons are wired
        // even if the other contact is empty.
        if (!TextUtils.isEmpty(this.phone) || !TextUtils.isEmpty(this.email)) {
            layoutThird.setVisibility(View.GONE);
            layoutSecond.setVisibility(View.VISIBLE);
            TextView tvChoicePhone = findViewById(R.id.tv_choice_phone);
            tvChoicePhone.setText(this.phone);
            TextView tvChoiceEmail = findViewById(R.id.tv_choice_email);
            tvChoiceEmail.setText(this.email);
            TextView sendCodeBtnByPhone = findViewById(R.id.sendCodeBtnByPhone);
            TextView sendCodeBtnByEmail = findViewById(R.id.sendCodeBtnByEmail);

            sendCodeBtnByPhone.setOnClickListener(this);
            sendCodeBtnByEmail.setOnClickListener(this);
            ButtonStyler.applyStyle(this, sendCodeBtnByPhone);
            ButtonStyler.applyStyle(this, sendCodeBtnByEmail);

        } else {
            layoutThird.setVisibility(View.VISIBLE);
            layoutSecond.setVisibility(View.GONE);
            final TextView foundNothingTip = findViewById(R.id.tv_found_nothing_tip);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent it = new Intent(Intent.ACTION_DIAL);
                    // The service phone is read again at tap time rather than captured when the
                    // tip is built.
                    String servicePhone = UserCenterSDK.getInstance().getUiOption().getServicePhone();
                    it.setData(Uri.parse("tel:" + servicePhone));
                    PackageManager pm = getPackageManager();//得到PackageManager对象
                    // The dialer is started only if some app resolves the intent, which avoids
                    // ActivityNotFoundException.
                    if (pm != null && it.resolveActivity(pm) != null) {
                        startActivity(it);//跳转页面
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(PwdGetOtherActivity.this.getResources().getColor(R.color.title_color_phone));
                    ds.setUnderlineText(false);
                }
            };
            SpanSegment strOne = new SpanSegment();
            // The lead-in text takes a theme-dependent color, with ThemeManager choosing between
            // the L_C011 and D_C011 colors.
            strOne.text(ResourceHelper.getString(R.string.uc_pwd_get_by_local_help_1))
                    .color(ResourceHelper.getColor(ThemeManager.getInstance().getColor(R.color.L_C011, R.color.D_C011)));
            SpanSegment strTwo = new SpanSegment();
            // The second segment is the service phone, colored and carrying the dial span.
            strTwo.text(UserCenterSDK.getInstance().getUiOption().getServicePhone())
                    .color(ResourceHelper.getColor(R.color.uc_color_ff5040))
                    .clickSpan(clickableSpan);
            SpanTextBuilder
                    .create().append(strOne)
                    .append(strTwo)
                    .into(foundNothingTip);
            // Without LinkMovementMethod the span would not receive taps.
            foundNothingTip.setMovementMethod(LinkMovementMethod.getInstance());
            foundNothingTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    @Override
    public void onClick(View v) {
        if (ButtonStyler.isFastClick(300L)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.sendCodeBtnByPhone) {
            // Navigation starts before the event is reported.
            navigateToPhone();
            reportEvent("zhmmfs", "phone", "click");
        } else if (id == R.id.sendCodeBtnByEmail) {
            navigateToEmail();
            reportEvent("zhmmfs", "email", "click");
        } else if (id == R.id.title_btn_left) {
            reportEvent("zhmmsr", "return", "click");
            finish();
        }
    }

    private void navigateToEmail() {
        // The email flow receives the "email" and "username" extras.
        Intent intent = new Intent();
        intent.setClass(this, PwdGetByEmail.class);
        intent.putExtra("email", email);
        intent.putExtra("username", username);
        startActivity(intent);
    }

    /**
     * Uses the "phone" and "username" keys that PwdGetByPhone reads in onCreate. This activity is
     * not finished, so going back returns to the choice screen.
     */
    private void navigateToPhone() {
        Intent intent = new Intent();
        intent.setClass(this, PwdGetByPhone.class);
        intent.putExtra("phone", phone);
        intent.putExtra("username", username);
        startActivity(intent);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_get_pwd_by_null_belongto_uc2345;
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void performDataRequest() {

    }
}
