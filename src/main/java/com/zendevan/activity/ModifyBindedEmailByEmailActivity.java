/*
 * Verifies the bound email before letting the user change it. A tap on the send button runs a
 * CaptchaManager check, and its result feeds sendEmailCode. A successful send sets codeSent and
 * starts a 60-second countdown on the send button, driven by a main-thread Handler. The next
 * button submits the typed code through emailCheckVerifyCodeV4. On success it opens
 * ModifyBindedEmailByEmailModifyActivity with the returned token and closes this screen, and each
 * user step is reported through trackEvent.
 */
package com.zendevan.activity;

import android.content.Intent;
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
import com.zendevan.util.ToastHelper;
import com.zendevan.ui.base.BaseActivity;

/**
 * 修改绑定邮箱（通过邮箱）
 */
public class ModifyBindedEmailByEmailActivity extends BaseActivity {

    /**
     * Read from the "extra_email" intent extra and used only for the masked display text; neither
     * request sends it.
     */
    private String email;
    private EditText verifyCodeInput;
    private TextView tipText;
    private Button sendCodeButton;
    private Button nextButton;
    /**
     * Seconds left on the resend countdown; startCountdown sets it to 60 and each tick lowers it
     * by one.
     */
    private int countdown;
    private Handler handler;
    /**
     * Each scheduleCountdown call builds a new instance, and stopCountdown removes only the
     * instance held here at that moment.
     */
    private Runnable countdownTask;
    /**
     * Becomes true only after a send-code response reports success, and gates the next button's
     * request; nothing in this class resets it.
     */
    private boolean codeSent;
    private ImageView clearCodeButton;
    private TitleBarView titleBar;
    private TextView emailText;
    /**
     * Tracks whether the code field is non-empty; updateNextButton copies it onto the next button.
     */
    private boolean nextEnabled = false;

    @Override
    public int provideContentView() {
        return R.layout.activity_modify_binded_email_by_email_belongto_uc2345;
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

    /**
     * initViews must run before bindListeners because the listeners attach to the views it looks
     * up. The Handler is created here on the main thread, so countdown ticks run there and can
     * update the button directly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        email = getIntent().getStringExtra("extra_email");
        handler = new Handler();
        initViews();
        bindListeners();
        trackEvent("", "show");
    }

    private void bindListeners() {
        titleBar.getBtnLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("return", "click");
                finish();
            }
        });
        verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit recomputes the flag, including the clear button's setText(""), so
                // clearing the field disables the next button again.
                nextEnabled = !TextUtils.isEmpty(s);
                updateNextButton();
            }
        });
        clearCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCodeInput.setText("");
            }
        });
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("hqyzm", "click");
                // resolveCaptchaType turns the boolean captcha result into a type string, which is
                // sent along with the captcha's string. If the captcha fails or its validation
                // fails, only a toast is shown and no code is requested.
                CaptchaManager.getInstance().verify(ModifyBindedEmailByEmailActivity.this,
                        CaptchaScene.of("ModifyBindedEmailByEmailActivity"),
                        new CaptchaCallback() {
                            @Override
                            public void onCaptchaResult(String ticket, boolean result) {
                                sendEmailCode(CaptchaManager.getInstance().resolveCaptchaType(result), ticket);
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
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which ButtonStyler.isFastClick(300L) returns true are dropped before
                // any check or statistics event.
                if (ButtonStyler.isFastClick(300L)) {
                    return;
                }

                if (TextUtils.isEmpty(verifyCodeInput.getText().toString())) {
                    return;
                }

                // A typed code is refused with a toast until a send has succeeded, so the check
                // request is never made before a code was issued.
                if (!codeSent) {
                    ToastHelper.show(getApplicationContext(), R.string.uc_requets_vercode_first);
                    return;
                }

                trackEvent("next", "click");

                UserCenterRequest request = UserCenter2345Manager.getInstance().
                        emailCheckVerifyCodeV4(
                                UserCenterConfig.syncCode,
                                UserCenterConfig.fp,
                                verifyCodeInput.getText().toString());
                // A null request means there is nothing to execute, and the tap ends with no
                // feedback.
                if (request == null) {
                    return;
                }

                request.execute(new JsonCallback<CommonV4Response<CommonEntity>>() {
                    @Override
                    public void onResponse(CommonV4Response<CommonEntity> response) {
                        super.onResponse(response);
                        if (null == response) {
                            return;
                        }

                        // On success the response token goes to the next screen as the "token"
                        // extra, and this screen finishes so back navigation skips it. On failure,
                        // only a non-empty server message is shown, and a null response is
                        // ignored.
                        if (response.isSuccess()) {
                            Intent intent = new Intent(ModifyBindedEmailByEmailActivity.this, ModifyBindedEmailByEmailModifyActivity.class);
                            intent.putExtra("token", response.data.token);
                            startActivity(intent);
                            finish();
                        } else {
                            if (!TextUtils.isEmpty(response.message)) {
                                ToastHelper.show(getApplicationContext(), response.message);
                            }
                        }
                    }
                });
            }
        });
    }

    private void trackEvent(String block, String eventCode) {
        StatisticsEvent.create().setPageName("jbyxyxyz").setBlock(block).setEventCode(eventCode).send();
    }

    private void updateNextButton() {
        nextButton.setEnabled(nextEnabled);
    }

    private void initViews() {
        verifyCodeInput = (EditText) findViewById(R.id.etVerifyCode);
        tipText = (TextView) findViewById(R.id.txt_tip);
        sendCodeButton = (Button) findViewById(R.id.btnSendVerifyCode);
        nextButton = (Button) findViewById(R.id.btnNext);
        ButtonStyler.applyStyle(this, nextButton);
        clearCodeButton = (ImageView) findViewById(R.id.img_clear_code);
        emailText = (TextView) findViewById(R.id.tvEmail);
        emailText.setText("已绑定邮箱：" + EmailValidator.maskEmail(email));

        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        titleBar.setTitle("邮箱验证");
        titleBar.setBtnRightVisibility(View.GONE);
        // When officialEmail is set and differs from the literal in the condition, each occurrence
        // of that literal in the help string is replaced with it. Otherwise the resource text is
        // shown unchanged.
        if (!TextUtils.isEmpty(UserCenterConfig.officialEmail) && !TextUtils.equals("2345.com", UserCenterConfig.officialEmail)) {
            tipText.setText(getString(R.string.help_email_msg).replace("2345.com", UserCenterConfig.officialEmail));
        } else {
            tipText.setText(R.string.help_email_msg);
        }
    }

    /**
     * 发送邮箱验证码
     *
     * @param captchaType   验证码类型
     * @param captchaTicket 验证码结果
     */
    private void sendEmailCode(String captchaType, String captchaTicket) {
        // The request carries the sync code and fp from UserCenterConfig, the literal "oldBind",
        // two empty strings and the captcha values. Only a success response marks codeSent and
        // starts the countdown. A failure response shows the server message if one is present, and
        // an exception shows a generic failure toast.
        UserCenterRequest request = UserCenter2345Manager.getInstance().
                emailSendVerifyCodeV4(
                        UserCenterConfig.syncCode,
                        UserCenterConfig.fp,
                        "",
                        "oldBind",
                        "",
                        captchaType,
                        captchaTicket);
        if (request == null) {
            return;
        }

        request.execute(new JsonCallback<CommonV4Response<CommonEntity>>() {
            @Override
            public void onResponse(CommonV4Response<CommonEntity> response) {
                super.onResponse(response);
                if (null == response) {
                    return;
                }

                if (response.isSuccess()) {
                    ToastHelper.showSuccess(getApplicationContext(), R.string.uc_verCode_request_success);
                    codeSent = true;

                    scheduleCountdown();
                } else {
                    if (!TextUtils.isEmpty(response.message)) {
                        ToastHelper.show(getApplicationContext(), response.message);
                    }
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
     * Shows the full 60 seconds immediately and posts the first tick one second later, so after
     * about 1 s the label reads 59s.
     */
    private void startCountdown() {
        countdown = 60;
        if (handler != null) {
            handler.postDelayed(countdownTask, 1000L);
        }
        if (sendCodeButton != null) {
            sendCodeButton.setEnabled(false);
            sendCodeButton.setText("重新发送(" + 60 + "s)");
        }
    }

    /**
     * Cancels any pending tick and re-enables the button with the plain resend label; it is also
     * called when no countdown is running.
     */
    private void stopCountdown() {
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
        }
        if (sendCodeButton != null) {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText("重新发送");
        }
    }

    /**
     * Each tick decrements first, then relabels. Ticks 1 to 59 show 59s down to 1s and repost
     * themselves. Tick 60 shows 0s and calls stopCountdown, which replaces the label right away,
     * so the button reopens about 60 seconds after a successful send.
     */
    public void scheduleCountdown() {
        countdownTask = new Runnable() {
            @Override
            public void run() {
                countdown--;
                sendCodeButton.setText("重新发送(" + countdown + "s)");
                if (countdown > 0) {
                    handler.postDelayed(this, 1000L);
                } else {
                    stopCountdown();
                }
            }
        };
        startCountdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCountdown();
    }

    /**
     * Stopping here as well as in onDestroy means leaving the screen re-enables the send button,
     * and the countdown does not resume when the user returns.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopCountdown();
    }
}
