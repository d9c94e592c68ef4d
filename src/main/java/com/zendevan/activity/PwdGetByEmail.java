/*
 * Lets a user prove control of the e-mail address bound to an account during password recovery:
 * the launching intent supplies the address and username, the user passes a captcha to have a code
 * sent, then types that code to obtain a reset token. onClick routes the get-code button through
 * CaptchaManager into requestCode, whose success sets codeSent and starts a resend countdown
 * driven by countdownRunnable on the base activity's handler. The next button runs verifyCode,
 * which needs codeSent first and, on success, passes the token to PwdResetActivity through
 * openResetPage.
 */
package com.zendevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevan.ButtonStyler;
import com.zendevan.R;
import com.zendevan.TitleBarView;
import com.zendevan.captcha.CaptchaCallback;
import com.zendevan.captcha.CaptchaManager;
import com.zendevan.captcha.CaptchaScene;
import com.zendevan.library1.UserCenter2345Manager;
import com.zendevan.library1.UserCenterConfig;
import com.zendevan.library1.model.CommonEntity;
import com.zendevan.library1.model.CommonV4Response;
import com.zendevan.library1.model.TokenModel;
import com.zendevan.library1.network.callback.JsonCallback;
import com.zendevan.library1.network.request.UserCenterRequest;
import com.zendevan.library1.statistics.StatisticsEvent;
import com.zendevan.library1.statistics.UcLoginStatisticsUtils;
import com.zendevan.library1.util.StringUtils;
import com.zendevan.util.ToastHelper;
import com.zendevan.ui.base.BaseActivity;

public class PwdGetByEmail extends BaseActivity implements View.OnClickListener {

    /**
     * Page name attached to every statistics event from this screen, both those sent by trackEvent
     * and the one sent directly from verifyCode's error path.
     */
    private static final String PAGE_ZHMMYXYZ = "zhmmyxyz";
    private TitleBarView titleBar;
    private TextView tipTextView;
    private EditText codeInput;
    private Button getCodeButton;
    private Button nextButton;
    /**
     * Both are read from the launching intent's "email" and "username" extras in onCreate;
     * username goes into every send and check request and onward to the reset page, while email is
     * only displayed.
     */
    private String email;
    private String username;

    /**
     * Sends one statistics event under this screen's fixed page name, with target as the position
     * and eventKey as the event type, for example ("next", "click").
     */
    private void trackEvent(String target, String eventKey) {
        StatisticsEvent.create()
                .pageName(PAGE_ZHMMYXYZ)
                .position(target)
                .eventType(eventKey)
                .send();
    }

    /**
     * Seconds left before the resend button works again; startCountdown sets it to 60 and each run
     * of countdownRunnable lowers it by one.
     */
    private int countdown;
    private Runnable countdownRunnable;
    /**
     * Becomes true only after the server confirms a code was sent and is never reset on this
     * screen, so one successful send allows any number of later checks.
     */
    private boolean codeSent;
    private TextView tipText;

    /**
     * codeOrVerify and verifyKey are the captcha type and value produced in onClick's captcha
     * callback; the request always names "email" as the channel and the username from the intent.
     */
    private void requestCode(String codeOrVerify, String verifyKey) {
        UserCenterRequest request = UserCenter2345Manager.getInstance().sendCodeForFindPasswordV4(username, "email", codeOrVerify, verifyKey);
        // With no request object nothing is sent and the user sees no message.
        if (request == null) return;
        request
                .execute(new JsonCallback<CommonV4Response<CommonEntity>>() {
                    @Override
                    public void onResponse(CommonV4Response<CommonEntity> response) {
                        super.onResponse(response);
                        if (response == null) return;
                        if (response.isSuccess()) {
                            // Set before the countdown starts so a code submitted right away is
                            // accepted by verifyCode.
                            codeSent = true;
                            ToastHelper.showSuccess(getApplicationContext(), R.string.uc_verCode_request_success);
                            prepareCountdown();
                        } else {
                            ToastHelper.show(getApplicationContext(), response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastHelper.show(getApplicationContext(), R.string.uc_verCode_request_failed);
                    }
                });
    }


    /**
     * An empty or null token is ignored, leaving the user on this screen; otherwise the reset
     * screen receives the username under the key "userName" together with the token.
     */
    private void openResetPage(String token) {
        if (!StringUtils.isEmpty(token)) {
            Intent intent = new Intent(PwdGetByEmail.this,
                    PwdResetActivity.class);
            intent.putExtra("userName", username);
            intent.putExtra("token", token);
            this.startActivity(intent);
            // Finishing here removes this screen from the back stack, so going back from the reset
            // screen skips the code step.
            finish();
        }
    }

    private void initViews() {
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        titleBar.setTitle("邮箱验证");
        titleBar.setBtnRightVisibility(View.GONE);
        titleBar.getBtnLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("return", "click");
                finish();
            }
        });
        tipTextView = findViewById(R.id.txt_get_pwd_tip);
        tipText = findViewById(R.id.txt_tip);
        codeInput = (EditText) findViewById(R.id.et_msg_code);
        clearImage = (ImageView) findViewById(R.id.img_clear_msg);
        getCodeButton = (Button) findViewById(R.id.btn_get_msg_code);
        nextButton = (Button) findViewById(R.id.btn_next);
        ButtonStyler.styleButton(this, nextButton);
        clearImage.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Show the configured official e-mail domain in the help text when one is set
        if (TextUtils.isEmpty(UserCenterConfig.officialEmail) || TextUtils.equals("2345.com", UserCenterConfig.officialEmail)) {
            tipText.setText(R.string.help_email_msg);
        } else {
            tipText.setText(getString(R.string.help_email_msg).replace("2345.com", UserCenterConfig.officialEmail));
        }
        codeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the next button enabled only while the code field holds at least one
                // character.
                nextButton.setEnabled(!TextUtils.isEmpty(s) && s.length() > 0);
            }
        });
    }

    /**
     * Runs three gates in order: an empty code does nothing, a code typed before any successful
     * send only shows a toast, and otherwise the server checks it and a success carries its token
     * into openResetPage.
     */
    private void verifyCode() {
        String code = codeInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if (!codeSent) {
            ToastHelper.show(getApplicationContext(), R.string.uc_requets_vercode_first);
            return;
        }
        UserCenterRequest request = UserCenter2345Manager.getInstance().checkCodeForFindPasswordV4(username, "email", code);
        if (request == null) return;
        request
                .execute(new JsonCallback<CommonV4Response<TokenModel>>() {
                    @Override
                    public void onResponse(CommonV4Response<TokenModel> response) {
                        super.onResponse(response);
                        if (response == null) return;
                        if (response.isSuccess()) {
                            openResetPage(response.data.token);
                        } else {
                            ToastHelper.show(getApplicationContext(), response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastHelper.show(getApplicationContext(), getApplicationContext().getString(R.string.request_exception));
                        // Besides the toast, network failures of the check are recorded as an
                        // "unavailable" statistics event for this page.
                        UcLoginStatisticsUtils.sendLoginPageEvent(PAGE_ZHMMYXYZ, "check", "unavailable");
                    }
                });
    }

    /**
     * Worked through: countdown becomes 60 and the first tick is scheduled 1000 ms later, while
     * the button is disabled and shows 60s at once.
     */
    private void startCountdown() {
        countdown = 60;
        this.handlerPostDelayed(countdownRunnable, 1000);
        if (getCodeButton != null) {
            getCodeButton.setEnabled(false);
            getCodeButton.setText("重新发送(60s)");
        }
    }

    /**
     * Removes any pending tick and restores the button; it runs both when the count reaches zero
     * and from onDestroy.
     */
    private void stopCountdown() {
        this.handlerRemoveCallback(countdownRunnable);
        if (getCodeButton != null) {
            getCodeButton.setEnabled(true);
            getCodeButton.setText("重新发送");
        }
    }

    private ImageView clearImage;

    @Override
    public void onViewInitialized() {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public int provideContentView() {
        return R.layout.activity_get_pwd_by_email_belongto_uc2345;
    }

    @Override
    public void performDataRequest() {

    }

    // Counts the resend button down once per second until it can be used again
    public void prepareCountdown() {
        // Each tick shows the new value and reschedules itself while it is above zero, so the
        // ticks show 59s, 58s and so on; the tick that reaches 0 shows 0s and calls stopCountdown,
        // keeping the button disabled for about 60 seconds.
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                countdown--;
                getCodeButton
                        .setText("重新发送(" + countdown + "s)");
                if (countdown > 0) {
                    PwdGetByEmail.this.handlerPostDelayed(this, 1000);
                } else {
                    stopCountdown();
                }
            }
        };
        startCountdown();

    }


    @Override
    public void onClick(View v) {
        // Clicks that ButtonStyler.isFastClick(300) reports as too close to a previous one are
        // dropped, which keeps repeated taps from opening several captchas or sending duplicate
        // requests.
        if (ButtonStyler.isFastClick(300)) {
            return;
        }

        int id = v.getId();
        if (id == R.id.img_clear_msg) {
            codeInput.setText("");
            clearImage.setVisibility(View.GONE);

        } else if (id == R.id.btn_get_msg_code) {
            trackEvent("hqyzm", "click");
            // The code is requested only after the captcha reports a result; the two failure
            // callbacks just show a toast and leave codeSent unchanged.
            CaptchaManager.getInstance().showCaptcha(this, CaptchaScene.create("PwdGetByEmail"), new CaptchaCallback() {
                @Override
                public void onCaptchaResult(String value, boolean isVerified) {
                    requestCode(CaptchaManager.getInstance().getCaptchaType(isVerified), value);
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
        } else if (id == R.id.btn_next) {
            trackEvent("next", "click");
            verifyCode();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        email = getIntent().getStringExtra("email");
        username = getIntent().getStringExtra("username");
        try {
            // initViews has already run at this point, so tipTextView is bound; a missing extra
            // makes the label end in the text "null".
            tipTextView.setText("已绑定邮箱：" + email);
        } catch (Exception e) {
            e.printStackTrace();
        }
        trackEvent("", "show");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no pending tick runs after the activity is gone.
        this.stopCountdown();
    }
}
