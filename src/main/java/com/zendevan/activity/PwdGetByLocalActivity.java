/*
 * First step of password recovery: the user types an account, passes a captcha, and the server's
 * reply decides which recovery screen opens next. onClick sends the next button through
 * CaptchaManager into findPassword, which shows a loading dialog around the request, stores the
 * returned PhoneEmailData and username, and routes on which of e-mail and phone are bound. Failed
 * or erroring requests clear the captcha state kept under the same scene name used in onClick. A
 * text watcher and a focus listener keep the clear icon and the next button in step with the
 * account field.
 */
package com.zendevan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zendevan.ButtonStyler;
import com.zendevan.R;
import com.zendevan.TitleBarView;
import com.zendevan.captcha.CaptchaCallback;
import com.zendevan.captcha.CaptchaManager;
import com.zendevan.captcha.CaptchaScene;
import com.zendevan.library1.UserCenter2345Manager;
import com.zendevan.library1.model.CommonV4Response;
import com.zendevan.library1.model.PhoneEmailData;
import com.zendevan.library1.network.callback.JsonCallback;
import com.zendevan.library1.network.request.UserCenterRequest;
import com.zendevan.library1.statistics.StatisticsEvent;
import com.zendevan.library1.statistics.UcLoginStatisticsUtils;
import com.zendevan.util.ToastHelper;
import com.zendevan.ui.base.BaseActivity;

import java.io.IOException;

import okhttp3.Request;

public class PwdGetByLocalActivity extends BaseActivity implements View.OnClickListener {

    private PhoneEmailData phoneEmailData;
    private String username;

    /**
     * A null context is ignored; the screen needs no extras because the account is typed in here.
     */
    public static void start(Context mContext) {
        if (mContext != null) {
            Intent intent = new Intent(mContext, PwdGetByLocalActivity.class);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK on Android, for example when called with an application
            // context.
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        }
    }

    public PwdGetByLocalActivity() {
        new Handler(Looper.getMainLooper());
    }

    /**
     * Page name used for this screen's own show and return events; the routing events in
     * findPassword pass other page names.
     */
    private static final String PAGE_ZHMMSR = "zhmmsr";

    /**
     * Unlike the e-mail screen's helper, the page name is a parameter here, so one helper serves
     * events for several pages, for example ("zhmmfs", "", "show") when both channels are bound.
     */
    private void trackEvent(String target, String eventKey, String event) {
        StatisticsEvent.create()
                .pageName(target)
                .position(eventKey)
                .eventType(event)
                .send();

    }

    private EditText accountInput;
    private ImageView clearAccountButton;
    private Button nextButton;
    private TitleBarView titleBar;
    private LinearLayout firstLayout;

    /**
     * queryType and captchaKey are the captcha type and value from onCaptchaResult; the account is
     * read from the field when the captcha completes, not when the button was pressed.
     */
    private void findPassword(String queryType, String captchaKey) {
        final String username = accountInput.getText().toString();
        UserCenterRequest request = UserCenter2345Manager.getInstance().findPasswordV4(username, queryType, captchaKey);
        // With no request object nothing is sent, no loading dialog appears and the user sees no
        // message.
        if (request == null) return;
        request
                .execute(new JsonCallback<CommonV4Response<PhoneEmailData>>() {

                    // Paired with onBeforeRequest so the loading dialog shown before the request
                    // is dismissed once it finishes.
                    @Override
                    public void onAfterRequest() {
                        super.onAfterRequest();
                        ButtonStyler.dismissLoading();
                    }

                    @Override
                    public void onBeforeRequest(Request request) {
                        super.onBeforeRequest(request);
                        ButtonStyler.showLoading(PwdGetByLocalActivity.this, "正在请求服务器...");
                    }
                    @Override
                    public void onResponse(CommonV4Response<PhoneEmailData> response) {
                        super.onResponse(response);
                        if (response == null) return;
                        if (response.isSuccess()) {
                            // A successful reply without data opens no screen and shows no
                            // message.
                            if (response.data != null) {
                                phoneEmailData = response.data;
                                String email = response.data.getEmail();
                                String phone = response.data.getPhone();
                                // This overwrites the field with the server's username, which
                                // openEmailPage and openPhonePage forward; the plain username used
                                // below in this callback is the local typed account captured at
                                // the start of findPassword.
                                PwdGetByLocalActivity.this.username = response.data.getUsername();
                                // Route by which recovery channels the account has bound
                                if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(phone)) {
                                    trackEvent("zhmmfs", "", "show");
                                    try {
                                        // This screen is not finished after routing, so going back
                                        // returns to the account entry.
                                        PwdGetOtherActivity.start(PwdGetByLocalActivity.this, phone, email, username);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (!TextUtils.isEmpty(email) && TextUtils.isEmpty(phone)) {
                                    openEmailPage(email);
                                } else if (TextUtils.isEmpty(email) && !TextUtils.isEmpty(phone)) {
                                    openPhonePage(phone);
                                } else {
                                    trackEvent("zhmmwbd", "", "show");
                                    PwdGetOtherActivity.start(PwdGetByLocalActivity.this, "", "", username);
                                }
                            }
                        } else {
                            // On a rejected request the captcha stored for this scene is cleared
                            // and the server's message is shown.
                            CaptchaManager.getInstance().clearCaptcha("PwdGetByLocalActivity");
                            ToastHelper.show(getApplicationContext(), response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        UcLoginStatisticsUtils.sendLoginPageEvent("zhmmczmm", "", "unavailable");
                        CaptchaManager.getInstance().clearCaptcha("PwdGetByLocalActivity");

                        // IOException failures get the network message; every other exception gets
                        // the generic request message.
                        if (e instanceof IOException) {
                            ToastHelper.show(getApplicationContext(), R.string.network_exception);
                        } else {
                            ToastHelper.show(getApplicationContext(), R.string.request_exception);
                        }

                    }
                });
    }

    @Override
    public void bindEvent() {

    }

    /**
     * Mirrors whether the account field is non-empty; only afterTextChanged changes it and
     * updateNextButtonState reads it.
     */
    private boolean hasInput = false;

    /**
     * The extra keys "email" and "username" are the ones PwdGetByEmail reads in its onCreate.
     */
    private void openEmailPage(String email) {
        Intent intent = new Intent();
        intent.setClass(PwdGetByLocalActivity.this, PwdGetByEmail.class);
        intent.putExtra("email", email);
        intent.putExtra("username", username);
        startActivity(intent);
    }

    /**
     * Sends the phone number and the server-provided username to the phone recovery screen, in the
     * same form as openEmailPage.
     */
    private void openPhonePage(String phone) {
        Intent intent = new Intent();
        intent.setClass(PwdGetByLocalActivity.this, PwdGetByPhone.class);
        intent.putExtra("phone", phone);
        intent.putExtra("username", username);
        startActivity(intent);
    }

    private void updateNextButtonState() {
        nextButton.setEnabled(hasInput);
    }

    private void initViews() {
        accountInput = (EditText) findViewById(R.id.et_username);
        clearAccountButton = (ImageView) findViewById(R.id.iv_findpwd_clear_account);
        clearAccountButton.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        titleBar.setTitle("找回密码");
        titleBar.setBtnRightVisibility(View.GONE);
        titleBar.getBtnLeft().setOnClickListener(this);
        firstLayout = (LinearLayout) findViewById(R.id.layout_first);
        firstLayout.setVisibility(View.VISIBLE);
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The clear icon is shown only when the field has text and also holds focus; the
                // focus listener below applies the same rule when focus moves.
                if (TextUtils.isEmpty(s)) {
                    clearAccountButton.setVisibility(View.GONE);
                } else {
                    if (accountInput.hasFocus()) {
                        clearAccountButton.setVisibility(View.VISIBLE);
                    } else {
                        clearAccountButton.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the next button disabled while the account field is empty.
                hasInput = !TextUtils.isEmpty(s);
                updateNextButtonState();
            }
        });
        accountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(accountInput.getText())) {
                    clearAccountButton.setVisibility(View.VISIBLE);
                } else {
                    clearAccountButton.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks that ButtonStyler.isFastClick(300) reports as too close to a previous one are
        // dropped, keeping a double tap from opening two captchas.
        if (ButtonStyler.isFastClick(300)) {
            return;
        }

        int id = v.getId();
        if (id == R.id.iv_findpwd_clear_account) {
            accountInput.setText("");
            clearAccountButton.setVisibility(View.GONE);

        } else if (id == R.id.btn_next) {
            // The scene name passed here matches the key findPassword uses to clear the captcha
            // after a failure.
            CaptchaManager.getInstance().showCaptcha(this, CaptchaScene.create("PwdGetByLocalActivity"), new CaptchaCallback() {
                @Override
                public void onCaptchaResult(String value, boolean isVerified) {
                    findPassword(CaptchaManager.getInstance().getCaptchaType(isVerified), value);
                }

                @Override
                public void onFailed() {
                    ToastHelper.show(getApplicationContext(), R.string.uc_verCode_request_failed);
                }

                @Override
                public void onValidateFailed() {
                    ToastHelper.show(getApplicationContext(), R.string.uc_vercode_validate_failed);
                }
            });
        } else if (id == R.id.title_btn_left) {
            // The title bar's left button was given this activity as its listener in initViews, so
            // its clicks arrive in this branch.
            trackEvent(PAGE_ZHMMSR, "return", "click");
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        trackEvent(PAGE_ZHMMSR, "", "show");
    }

    @Override
    public void onViewInitialized() {

    }

    @Override
    public int provideContentView() {
        return R.layout.activity_get_pwd_by_local_belongto_uc2345;
    }

    @Override
    public void performDataRequest() {

    }

}
