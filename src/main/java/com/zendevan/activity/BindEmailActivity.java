/*
 * Binds an email to the signed-in account in two steps. The send button runs a captcha and, on
 * success, asks the server for an email code; the bind button then submits that code with the
 * address. Three flags shared by the listeners drive the buttons: emailValid gates sending,
 * codeFilled together with emailValid gates binding, and verifyCodeSent must be set by a
 * successful send before a bind goes through. A Handler-driven 60-second countdown locks the send
 * button after each sent code, and editing the email to a valid address or destroying the screen
 * cancels it. A successful bind notifies the SDK's UserInfoChangedCallback, if one is set, and
 * closes the screen.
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
import com.zendevan.library1.statistics.EventStatistics;
import com.zendevan.util.ResourceHelper;
import com.zendevan.util.ToastHelper;
import com.zendevan.ui.base.BaseActivity;

public class BindEmailActivity extends BaseActivity {
    private TitleBarView titleBar;

    private EditText emailInput;
    private EditText verifyCodeInput;
    private TextView tipText;
    private Button sendCodeButton;
    private Button bindButton;
    private ImageView clearEmailView;
    private ImageView clearCodeView;

    // 是否已获取验证码
    private boolean verifyCodeSent = false;
    // 邮箱合法
    private boolean emailValid = false;
    // 验证码已输入
    private boolean codeFilled = false;

    /**
     * Countdown length in seconds, where each tick is one 1000 ms post.
     */
    private static final int TIMER = 60;
    /**
     * Seconds left. startCountdown resets it to TIMER and countdownTask decrements it on the
     * handler's thread.
     */
    private int countdown;
    private Handler handler;
    /**
     * Created by onVerifyCodeSent, so it stays null until the first successful code request.
     */
    private Runnable countdownTask;

    private void initViews() {
        emailInput = findViewById(R.id.etEmail);
        verifyCodeInput = findViewById(R.id.etVerifyCode);
        tipText = findViewById(R.id.txt_tip);
        sendCodeButton = findViewById(R.id.btnPhoneSendBindCode);
        bindButton = findViewById(R.id.btnBinding);
        clearCodeView = findViewById(R.id.img_clear_code);
        clearEmailView = findViewById(R.id.img_clear_email);

        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("绑定邮箱");
        titleBar.setBtnRightVisibility(View.GONE);

        ButtonStyler.apply(this, bindButton);

        // When officialEmail is unset or equals the literal already in help_email_msg, the text is
        // used as is. Otherwise each occurrence of that literal becomes the configured address.
        if (TextUtils.isEmpty(UserCenterConfig.officialEmail) || TextUtils.equals("2345.com",
                UserCenterConfig.officialEmail)) {
            tipText.setText(R.string.help_email_msg);
        } else {
            tipText.setText(getString(R.string.help_email_msg).replace("2345.com",
                    UserCenterConfig.officialEmail));
        }
    }

    @Override
    public void bindEvent() {
    }

    /**
     * Builds the tick runnable, then starts the countdown. Trace: startCountdown shows 60s, and
     * the ticks after each second show 59s, 58s and so on. The tick that reaches 0 shows 0s and
     * calls stopCountdown instead of reposting, about 60 seconds after the send.
     */
    public void onVerifyCodeSent() {
        countdownTask = new Runnable() {
            @Override
            public void run() {
                countdown--;
                sendCodeButton.setText("重新发送(" + countdown + "s)");
                if (countdown > 0) {
                    // Reposting this same runnable keeps a single chain of ticks, so
                    // removeCallbacks with countdownTask in stopCountdown cancels the next tick.
                    handler.postDelayed(this, 1000);
                } else {
                    stopCountdown();
                }
            }
        };
        startCountdown();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler must exist before startCountdown or stopCountdown post or remove ticks.
        // Handler() binds to the current thread's Looper, which is the main thread in onCreate.
        handler = new Handler();
        initViews();
        setListeners();
        reportEvent("", "show");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the runnable does not touch the button after the screen is
        // gone.
        stopCountdown();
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

    private void reportEvent(String actionName, String actionType) {
        EventStatistics.newEvent().page("bdyx").action(actionName).type(actionType).send();
    }

    private void setListeners() {
        titleBar.getBtnLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportEvent("return", "click");
                finish();
            }
        });

        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // EmailValidator only sees non-empty text, and the result then refreshes both
                // buttons.
                emailValid = !TextUtils.isEmpty(s) && EmailValidator.isValid(s.toString());
                updateSendButton();
                updateBindButton();
                // The clear icon needs both text and focus; the focus listener below applies the
                // same rule when focus moves.
                if (!TextUtils.isEmpty(s) && emailInput.hasFocus()) {
                    clearEmailView.setVisibility(View.VISIBLE);
                } else {
                    clearEmailView.setVisibility(View.GONE);
                }
            }
        });

        emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!TextUtils.isEmpty(emailInput.getText()) && hasFocus) {
                    clearEmailView.setVisibility(View.VISIBLE);
                } else {
                    clearEmailView.setVisibility(View.GONE);
                }
            }
        });

        clearEmailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged, which marks the email invalid and disables both
                // buttons.
                emailInput.setText("");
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
                // Only non-emptiness is checked; the code's format is left to the server.
                codeFilled = !TextUtils.isEmpty(s);
                updateBindButton();
            }
        });

        clearCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCodeInput.setText("");
            }
        });

        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportEvent("hqyzm", "click");
                // The captcha scene is keyed by this page's name. Its callback gets an action
                // string, which goes on as the code request's type, along with the user action
                // derived from the result flag.
                CaptchaManager.getInstance().startCaptcha(BindEmailActivity.this, CaptchaScene.forPage("BindEmailActivity"), new CaptchaCallback() {
                    @Override
                    public void onCaptchaResult(String action, boolean result) {
                        sendVerifyCode(CaptchaManager.getInstance().getUserAction(result), action);
                    }

                    @Override
                    public void onFailed() {
                        ToastHelper.showErrorRes(getApplicationContext(), R.string.uc_verCode_request_failed);
                    }

                    @Override
                    public void onValidateFailed() {
                        ToastHelper.showErrorRes(getApplicationContext(), R.string.uc_vercode_validate_failed);
                    }
                });
            }
        });

        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportEvent("bd", "click");
                // Empty fields end the click silently.
                if (TextUtils.isEmpty(emailInput.getText()) || TextUtils.isEmpty(verifyCodeInput.getText())) {
                    return;
                }
                // Binding needs a successful code request first; a code typed without one only
                // gets a toast.
                if (!verifyCodeSent) {
                    ToastHelper.showErrorRes(getApplicationContext(), R.string.uc_requets_vercode_first);
                    return;
                }

                // Final so the callback passes the submitted address to onEmailChanged, even if
                // the field changes while the request runs.
                final String email = emailInput.getText().toString();
                String code = verifyCodeInput.getText().toString();

                // Arguments are syncCode, fp, the typed code, the address and an empty last value.
                // A null request ends the click silently.
                UserCenterRequest emailEditV4 = UserCenter2345Manager.getInstance().emailEditV4(
                        UserCenterConfig.syncCode, UserCenterConfig.fp, code, email, "");
                if (emailEditV4 == null) {
                    return;
                }
                emailEditV4.execute(new JsonCallback<CommonV4Response<CommonEntity>>() {
                    @Override
                    public void onResponse(CommonV4Response<CommonEntity> response) {
                        super.onResponse(response);
                        if (response == null) {
                            return;
                        }
                        // On success, the registered UserInfoChangedCallback, if any, receives the
                        // new address and the screen closes. On failure the server's message is
                        // shown and a failure event is sent.
                        if (response.isSuccess()) {
                            reportEvent("", "bdsuccess");
                            ToastHelper.showSuccessText(getApplicationContext(), "绑定成功");
                            UserInfoChangedCallback userInfoChangedCallback =
                                    UserCenterSDK.getInstance().getUserInfoChangedCallback();
                            if (userInfoChangedCallback != null) {
                                userInfoChangedCallback.onEmailChanged(email);
                            }
                            finish();
                        } else {
                            ToastHelper.showErrorText(getApplicationContext(), response.message);
                            reportEvent("", "bdfailed");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        reportEvent("", "bdfailed");
                        ToastHelper.showErrorText(getApplicationContext(), ResourceHelper.getString(R.string.uc_bind_phone_failed));
                    }
                });
            }
        });
    }

    private void updateSendButton() {
        if (emailValid) {
            // Any edit that leaves a valid email cancels a running countdown, so a code for the
            // changed address can be requested at once. The label also returns to the first-time
            // text.
            stopCountdown();
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText("获取验证码");
        } else {
            // An invalid email disables sending but leaves a running countdown ticking. When the
            // countdown ends, stopCountdown enables the button only if emailValid is true by then.
            sendCodeButton.setEnabled(false);
        }
    }

    private void updateBindButton() {
        bindButton.setEnabled(codeFilled && emailValid);
    }

    private void startCountdown() {
        // Resetting to TIMER before posting means every start counts down the full 60 seconds.
        countdown = TIMER;
        if (handler != null) {
            // The first tick lands one second later, while the label is set to the full value
            // straight away below.
            handler.postDelayed(countdownTask, 1000);
        }
        if (sendCodeButton != null) {
            sendCodeButton.setEnabled(false);
            sendCodeButton.setText("重新发送" + "(" + TIMER + "s)");
        }
    }

    /**
     * The null checks let this run at any point in the lifecycle. It re-enables the button only
     * while the email is valid and shows the resend label.
     */
    private void stopCountdown() {
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
        }
        if (sendCodeButton != null) {
            sendCodeButton.setEnabled(emailValid);
            sendCodeButton.setText("重新发送");
        }
    }

    /**
     * 请求邮箱验证码
     */
    private void sendVerifyCode(final String userAction, final String type) {
        // The address is read when the captcha finishes, not when the button was pressed, and
        // empty text sends nothing.
        if (TextUtils.isEmpty(emailInput.getText())) {
            return;
        }
        // The "bind" purpose, syncCode and fp go along with the address, the captcha user action
        // and the type. A null request ends here with no message.
        UserCenterRequest emailSendVerifyCodeV4 = UserCenter2345Manager.getInstance().emailSendVerifyCodeV4(UserCenterConfig.syncCode,
                UserCenterConfig.fp, "", "bind", emailInput.getText().toString(), userAction, type);
        if (emailSendVerifyCodeV4 == null) {
            return;
        }
        emailSendVerifyCodeV4.execute(new JsonCallback<CommonV4Response<CommonEntity>>() {
            @Override
            public void onResponse(CommonV4Response<CommonEntity> response) {
                super.onResponse(response);
                if (response == null) {
                    return;
                }

                if (response.isSuccess()) {
                    ToastHelper.showSuccessRes(getApplicationContext(), R.string.uc_verCode_request_success);
                    // Set before the countdown starts, so a bind tapped during the countdown is
                    // accepted.
                    verifyCodeSent = true;
                    onVerifyCodeSent();
                } else {
                    // A failure without a server message shows nothing.
                    if (!TextUtils.isEmpty(response.message)) {
                        ToastHelper.showErrorText(getApplicationContext(), response.message);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Transport errors get a generic request-failed toast. No countdown starts, so the
                // button stays usable for an immediate retry.
                ToastHelper.showErrorRes(getApplicationContext(), R.string.uc_verCode_request_failed);
            }
        });
    }
}
