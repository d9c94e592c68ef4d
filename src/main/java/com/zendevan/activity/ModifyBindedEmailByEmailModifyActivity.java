/*
 * Lets the user bind a new email, using the token passed in the launching intent. The email must
 * pass validation before a code can be requested, and each code request goes through a captcha
 * first. Binding is sent only after a code request has succeeded. Two flags set by text watchers
 * decide which buttons are enabled, and a third flag records a successful code send. After each
 * successful send, a Handler-posted runnable counts the resend button down once per second. A
 * successful bind tells the registered user-info callback the new email and closes the screen, and
 * page views and clicks are sent as statistics events.
 */
package com.zendevan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevan.ButtonStyler;
import com.zendevan.EmailValidator;
import com.zendevan.R;
import com.zendevan.TitleBarView;
import com.zendevan.UserCenterSDK;
import com.zendevan.UserInfoChangedCallback;
import com.zendevan.captcha.CaptchaCallback;
import com.zendevan.captcha.CaptchaManager;
import com.zendevan.captcha.CaptchaScene;
import com.zendevan.library1.UserCenter2345Manager;
import com.zendevan.library1.UserCenterConfig;
import com.zendevan.library1.model.CommonEntity;
import com.zendevan.library1.model.CommonV4Response;
import com.zendevan.library1.network.callback.JsonCallback;
import com.zendevan.library1.network.request.UserCenterRequest;
import com.zendevan.library1.statistics.StatisticsEvent;
import com.zendevan.util.ResourceHelper;
import com.zendevan.util.ToastHelper;
import com.zendevan.ui.base.BaseActivity;

public class ModifyBindedEmailByEmailModifyActivity extends BaseActivity {
    private Button btnPhoneSendEmailCode;
    private Button btnBindEmail;

    private EditText etEmail;
    private EditText etVerifyCode;

    private ImageView imgClearCode,imgClearEmail;
    private TitleBarView titleBarView;

    private TextView txtTip;

    /**
     * Holds the value of the intent's "token" extra, which is null if the extra is absent. It is
     * sent with both the code request and the bind request.
     */
    private String mToken;

    /**
     * Set by the email watcher, and combined with isVerifyCodeEntered to decide which buttons are
     * enabled.
     */
    private boolean isEmailValid = false;
    private boolean isVerifyCodeEntered = false;
    /**
     * Set to true only in requestEmailCode after a successful response, and never reset here, so
     * after one send any entered code may be submitted.
     */
    private boolean isEmailVerifyCodeSend;

    /**
     * The starting label in startCountDownTimer hard-codes the same 60 instead of reading this
     * constant.
     */
    private static final int TIME_COUNTER = 60;
    /**
     * Seconds left, decremented by countDownRunnable on the main thread.
     */
    private int countDown;
    private Runnable countDownRunnable;
    private Handler mHandler;

    /**
     * Resets the counter and schedules the first tick one second later. That tick shows 59, so the
     * label reads 60 for the first second, and the button turns back on after 60 ticks.
     */
    private void startCountDownTimer() {
        countDown = TIME_COUNTER;
        if(mHandler != null) {
            mHandler.postDelayed(countDownRunnable, 1000);
        }
        if(btnPhoneSendEmailCode != null) {
            btnPhoneSendEmailCode.setEnabled(false);
            btnPhoneSendEmailCode.setText("重新发送(60s)");
        }
    }

    /**
     * Cancels any pending tick and turns the send button back on. Runs both when the count reaches
     * zero and from onDestroy, so no tick fires after the screen is gone.
     */
    private void stopCountDownTimer() {
        if(mHandler != null) {
            mHandler.removeCallbacks(countDownRunnable);
        }
        if(btnPhoneSendEmailCode != null) {
            btnPhoneSendEmailCode.setEnabled(true);
            btnPhoneSendEmailCode.setText("重新发送");
        }
    }

    public void setupCountdown() {
        // The old runnable must be removed before the field is replaced. Once the field points at
        // the new one, removeCallbacks can no longer cancel the old one, and two chains would tick
        // the same counter.
        if(mHandler != null) {
            mHandler.removeCallbacks(countDownRunnable);
        }
        // 倒数计时
        countDownRunnable = new Runnable() {

            @Override
            public void run() {
                // Example: the first run turns 60 into 59 and reposts. The run that reaches 0 does
                // not repost and restores the button instead.
                countDown--;
                btnPhoneSendEmailCode.setText("重新发送(" + countDown + "s)");

                if(countDown > 0) {
                    mHandler.postDelayed(this, 1000);
                }else {
                    stopCountDownTimer();
                }
            }
        };
        startCountDownTimer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToken = getIntent().getStringExtra("token");
        // Created on the main thread, so posted ticks run there and may update the button.
        mHandler = new Handler();
        initView();
        // The listeners attach to views that initView looks up, so this must run after it.
        bindListener();
        performOpenPageStatistics();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCountDownTimer();
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_bind_email_belongto_uc2345;
    }

    @Override
    public void onViewInitialized() {

    }

    @Override
    public void performDataRequest() {

    }

    @Override
    public void bindEvent() {

    }

    private void initView() {
        etEmail = findViewById(R.id.etEmail);
        etVerifyCode = findViewById(R.id.etVerifyCode);
        txtTip = findViewById(R.id.txt_tip);
        btnPhoneSendEmailCode = findViewById(R.id.btnPhoneSendBindCode);
        btnBindEmail = findViewById(R.id.btnBinding);
        imgClearCode = findViewById(R.id.img_clear_code);
        imgClearEmail = findViewById(R.id.img_clear_email);
        titleBarView = findViewById(R.id.title_bar);
        titleBarView.setTitle("绑定邮箱");
        titleBarView.setBtnRightVisibility(View.GONE);

        ButtonStyler.applyStyle(this, btnBindEmail);

        // If a configured official email differs from the default address in the help text, every
        // occurrence of the default is replaced with it. Otherwise the resource text is shown
        // unchanged.
        if (!TextUtils.isEmpty(UserCenterConfig.officialEmail) && !TextUtils.equals("usercenter.example",
                UserCenterConfig.officialEmail)) {
            txtTip.setText(getString(R.string.help_email_msg).replace("usercenter.example",
                    UserCenterConfig.officialEmail));
        }else {
            txtTip.setText(R.string.help_email_msg);
        }
    }

    private void bindListener() {
        titleBarView.getBtnLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performClickStatistics("return","click");
                ModifyBindedEmailByEmailModifyActivity.this.finish();
            }
        });

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text counts as invalid, so EmailValidator only ever sees non-empty input.
                isEmailValid = !TextUtils.isEmpty(s) && EmailValidator.isValidEmail(s.toString());
                refreshSendEmailCodeBtn();
                refreshBindBtn();

                // The clear icon shows only while the field has text and focus. The focus listener
                // below applies the same rule when focus moves.
                if (!TextUtils.isEmpty(s) && etEmail.hasFocus()) {
                    imgClearEmail.setVisibility(View.VISIBLE);
                } else {
                    imgClearEmail.setVisibility(View.GONE);
                }
            }
        });

        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!TextUtils.isEmpty(etEmail.getText()) && hasFocus) {
                    imgClearEmail.setVisibility(View.VISIBLE);
                } else {
                    imgClearEmail.setVisibility(View.GONE);
                }
            }
        });

        imgClearEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher above, which disables both buttons and hides
                // this icon.
                etEmail.setText("");
            }
        });
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only checks that a code was typed, and does not check its format.
                isVerifyCodeEntered = !TextUtils.isEmpty(s);
                refreshBindBtn();
            }
        });

        imgClearCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etVerifyCode.setText("");
            }
        });

        btnPhoneSendEmailCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performClickStatistics("hqyzm","click");
                // The code is not requested directly: the captcha must finish first, and only
                // onCaptchaResult goes on to the request.
                CaptchaManager.getInstance().showCaptcha(ModifyBindedEmailByEmailModifyActivity.this, CaptchaScene.create("ModifyBindedEmailByEmailModifyActivity"), new CaptchaCallback() {
                    @Override
                    public void onCaptchaResult(String ticket, boolean success) {
                        // The captcha outcome becomes a verify type, and the ticket is passed as
                        // requestEmailCode's validate argument.
                        String vt = CaptchaManager.getInstance().getVerifyType(success);
                        /**
                         * 发送邮箱验证码
                         */
                        requestEmailCode(vt, ticket);
                    }

                    @Override
                    public void onFailed() {
                        ToastHelper.showToast(getApplicationContext(), R.string.uc_verCode_request_failed);

                    }

                    @Override
                    public void onValidateFailed() {
                        ToastHelper.showToast(getApplicationContext(), R.string.uc_vercode_validate_failed);

                    }
                });
            }
        });

        btnBindEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performClickStatistics("bd","click");

                // If either field is empty, the click does nothing beyond the statistics event.
                if (!TextUtils.isEmpty(etEmail.getText()) && !TextUtils.isEmpty(etVerifyCode.getText())) {

                    // Binding is refused until a code request has succeeded at least once.
                    if (!isEmailVerifyCodeSend) {
                        ToastHelper.showToast(getApplicationContext(), R.string.uc_requets_vercode_first);
                        return;
                    }
                    // The email is captured here, so the callback on success reports what was
                    // submitted even if the field changes meanwhile.
                    String email = etEmail.getText().toString();
                    String verifyCode = etVerifyCode.getText().toString();
                    UserCenterRequest request = UserCenter2345Manager.getInstance().emailEditV4(UserCenterConfig.syncCode
                            ,UserCenterConfig.fp, verifyCode, email, mToken);
                    // If the manager returns no request, the click ends without any message to the
                    // user.
                    if(request == null){
                        return;
                    }
                    request.execute(new JsonCallback<CommonV4Response<CommonEntity>>() {
                        @Override
                        public void onResponse(CommonV4Response<CommonEntity> response) {
                            super.onResponse(response);
                            if(response == null){
                                return;
                            }
                            if (response.isSuccess()) {
                                performClickStatistics("","bdsuccess");
                                ToastHelper.showSuccessToast(getApplicationContext(), "绑定成功");
                                UserInfoChangedCallback callback = UserCenterSDK.getInstance().getUserInfoChangedCallback();
                                if (callback != null) {
                                    callback.onEmailChanged(email);
                                }
                                ModifyBindedEmailByEmailModifyActivity.this.finish();
                            } else {
                                performClickStatistics("","bdfailed");
                                // On a server failure, a toast appears only if the response
                                // carries a message, and otherwise nothing is shown.
                                if (!TextUtils.isEmpty(response.message)) {
                                    ToastHelper.showToast(getApplicationContext(), response.message);
                                }
                            }
                        }

                        @Override
                        public void onError(Exception ex) {
                            super.onError(ex);
                            performClickStatistics("","bdfailed");
                            ToastHelper.showToast(getApplicationContext(), ResourceHelper.getString(R.string.uc_bind_phone_failed));
                        }
                    });
                }
            }
        });
    }

    private void performOpenPageStatistics(){
        StatisticsEvent.create().page("bdyx")
                .module("")
                .behavior("show")
                .send();
    }

    /**
     * Every click event goes under the same page code as the page-view event, and only the module
     * and behavior change.
     */
    private void performClickStatistics(String module,String behavior){
        StatisticsEvent.create().page("bdyx")
                .module(module)
                .behavior(behavior)
                .send();
    }

    /**
     * Enabled state follows email validity alone.
     */
    private void refreshSendEmailCodeBtn() {
        btnPhoneSendEmailCode.setEnabled(isEmailValid);
    }

    /**
     * The bind button needs both a valid email and a typed code.
     */
    private void refreshBindBtn() {
        btnBindEmail.setEnabled(isVerifyCodeEntered && isEmailValid);
    }

    /**
     * Asks the server to send a code to the address currently in the field, passing the "newBind"
     * value and the captcha results. Only a successful response sets isEmailVerifyCodeSend and
     * starts the countdown, so a failure leaves the send button enabled for another try.
     */
    private void requestEmailCode(String vt, String validate) {
        // Returns without any message if the field was emptied while the captcha was showing.
        if (TextUtils.isEmpty(etEmail.getText())) {
            return;
        }
        UserCenterRequest request = UserCenter2345Manager.getInstance().emailSendVerifyCodeV4(UserCenterConfig.syncCode
                , UserCenterConfig.fp, mToken, "newBind", etEmail.getText().toString(), vt, validate);
        if(request == null){
            return;
        }
        request.execute(new JsonCallback<CommonV4Response<CommonEntity>>() {
            @Override
            public void onResponse(CommonV4Response<CommonEntity> response) {
                super.onResponse(response);
                if(response == null){
                    return;
                }
                if (response.isSuccess()) {
                    isEmailVerifyCodeSend = true;
                    setupCountdown();
                } else {
                    if (!TextUtils.isEmpty(response.message)) {
                        ToastHelper.showToast(getApplicationContext(), response.message);
                    }
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                ToastHelper.showToast(getApplicationContext(), R.string.uc_verCode_request_failed);
            }
        });
    }
}
