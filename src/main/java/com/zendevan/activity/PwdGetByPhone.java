/*
 * Verifies an SMS code to recover a password, using the phone and username passed in the launching
 * intent. Tapping the get-code button opens a captcha, and its result drives requestVerifyCode. A
 * successful send sets codeSent and starts a 60-second countdown, which a Handler runs by
 * re-posting countdownRunnable once a second. Next calls verifyCode, which refuses to run until
 * codeSent is true, checks the code with the server, and on a non-empty token opens
 * PwdResetActivity and finishes. onDestroy cancels any pending countdown tick.
 */
package com.zendevan.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevan.ButtonStyler;
import com.zendevan.R;
import com.zendevan.TitleBarView;
import com.zendevan.UserCenterSDK;
import com.zendevan.captcha.CaptchaCallback;
import com.zendevan.captcha.CaptchaManager;
import com.zendevan.captcha.CaptchaScene;
import com.zendevan.library1.UserCenter2345Manager;
import com.zendevan.library1.model.CommonEntity;
import com.zendevan.library1.model.CommonV4Response;
import com.zendevan.library1.model.TokenModel;
import com.zendevan.library1.network.callback.JsonCallback;
import com.zendevan.library1.network.request.UserCenterRequest;
import com.zendevan.library1.statistics.LoginStatisticsEvent;
import com.zendevan.library1.statistics.UcLoginStatisticsUtils;
import com.zendevan.library1.util.ContextUtils;
import com.zendevan.library1.util.StringUtils;
import com.zendevan.ui.base.BaseActivity;
import com.zendevan.util.ResourceHelper;
import com.zendevan.util.ToastHelper;

/**
 * 通过手机找回密码，手机验证码
 */
public class PwdGetByPhone extends BaseActivity implements View.OnClickListener {

    private TitleBarView titleBar;
    private TextView tipTextView;
    private TextView tipText;
    private EditText msgCodeEdit;
    private ImageView clearImage;
    private Button getMsgCodeButton;
    private Button nextButton;

    /**
     * Both values are read from the launch intent's "phone" and "username" extras; username is
     * sent with both server requests and passed on to the reset screen.
     */
    private String phone;
    private String username;
    /**
     * Set to true only after a successful send response; verifyCode shows a toast and stops while
     * this is false.
     */
    private boolean codeSent;

    /**
     * Seconds left in the resend lockout; startCountdown sets it to 60 and each countdownRunnable
     * tick lowers it by one.
     */
    private int countdown;
    private Handler handler;
    /**
     * Stays null until the first successful send, when createCountdown builds it.
     */
    private Runnable countdownRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A no-argument Handler binds to the calling thread's looper, here the main thread, so
        // countdown ticks can update the button directly.
        handler = new Handler();
        initViews();
        // The extras are read after initViews but before setGetPwdTip, which needs phone.
        phone = getIntent().getStringExtra("phone");
        username = getIntent().getStringExtra("username");
        setGetPwdTip();
        setAgreement();
        setListener();
        // The page-shown event is sent with an empty action.
        reportEvent("", "show");
    }

    // 上报统计事件
    private void reportEvent(String action, String result) {
        // The page key is fixed, and only action and status vary, e.g. ("hqyzm", "click") when the
        // get-code button is tapped.
        LoginStatisticsEvent.create()
                .page("zhmmsjyz")
                .action(action)
                .status(result).send();
    }

    /**
     * 初始化 控件
     */
    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("\u624b\u673a\u9a8c\u8bc1");
        titleBar.setBtnRightVisibility(View.GONE);
        titleBar.getBtnLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportEvent("return", "click");
                finish();
            }
        });
        tipTextView = findViewById(R.id.txt_get_pwd_tip);
        tipText = findViewById(R.id.txt_tip);
        msgCodeEdit = findViewById(R.id.et_msg_code);
        clearImage = findViewById(R.id.img_clear_msg);
        getMsgCodeButton = findViewById(R.id.btn_get_msg_code);
        nextButton = findViewById(R.id.btn_next);
        ButtonStyler.applyStyle(this, nextButton);

        // The three views share this activity's onClick, which dispatches on the view id.
        clearImage.setOnClickListener(this);
        getMsgCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void setGetPwdTip() {

        try {
            // If phone is empty, the tip view keeps whatever text the layout gives it.
            if (!TextUtils.isEmpty(phone)) {
                tipTextView.setText("\u5df2\u7ed1\u5b9a\u624b\u673a\uff1a" + phone);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAgreement() {

        // Declared final so the ClickableSpan below can use it when tapped.
        final String servicePhone = UserCenterSDK.getInstance().getUiOption().getServicePhone();
        // Puts servicePhone into the formatted tip resource.
        String tips = ResourceHelper.formatString(this, R.string.pwd_get_by_phone_tips, new Object[]{servicePhone});

        SpannableString tipSpannable = new SpannableString(tips);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // 跳转到电话页
                Intent tel_intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Uri tel_data = Uri.parse("tel:" + servicePhone);
                tel_intent.setData(tel_data);
                PackageManager pm = getPackageManager();
                // If no installed app handles the dial intent, the tap does nothing, because
                // startActivity would otherwise throw ActivityNotFoundException.
                if (pm != null && tel_intent.resolveActivity(pm) != null) {
                    startActivity(tel_intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.use_protocol));
                ds.setUnderlineText(false);
            }
        };
        // The clickable range is the fixed character span 27 to 39, with the end excluded, of the
        // formatted tip. The formatted text must therefore be at least 39 characters, or setSpan
        // throws IndexOutOfBoundsException. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge out of the span.
        tipSpannable.setSpan(clickSpan, 27, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipText.setText(tipSpannable);

        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        tipText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background that is otherwise drawn behind a pressed
        // span.
        tipText.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    private void setListener() {

        msgCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled whenever the field holds at least one character: typing "1"
                // enables it, and clearing the field disables it again.
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // The label shows 60s at once, and the first tick one second later lowers the count to 59.
        countdown = 60;
        if (handler != null) {
            handler.postDelayed(countdownRunnable, 1000);
        }
        if (getMsgCodeButton != null) {
            // Disabling the button stops a second send while the countdown runs.
            getMsgCodeButton.setEnabled(false);
            getMsgCodeButton.setText("\u91cd\u65b0\u53d1\u9001(60s)");
        }
    }

    /**
     * 倒计时完成
     */
    private void resetGetCodeButton() {

        // Removes any pending tick so the label stops changing. This runs both when the count
        // reaches zero and from onDestroy.
        if (handler != null) {
            handler.removeCallbacks(countdownRunnable);
        }
        if (getMsgCodeButton != null) {
            getMsgCodeButton.setEnabled(true);
            getMsgCodeButton.setText("\u91cd\u65b0\u53d1\u9001");
        }
    }

    /**
     * Builds a new runnable after every successful send and then starts the countdown with it.
     */
    public void createCountdown() {
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // Trace: starting from 60, the 60th tick lowers the count to 0 and shows "(0s)".
                // It then takes the else branch, where resetGetCodeButton re-enables the button
                // and replaces the label.
                countdown--;
                getMsgCodeButton.setText("\u91cd\u65b0\u53d1\u9001(" + countdown + "s)");
                if (countdown > 0) {
                    // The tick re-posts itself while seconds remain, giving one update per second.
                    handler.postDelayed(this, 1000);
                } else {
                    resetGetCodeButton();
                }
            }
        };
        startCountdown();
    }


    @Override
    public void onClick(View v) {
        // Clicks for which ButtonStyler.isFastClick(300L) returns true are dropped before any
        // handling.
        if (ButtonStyler.isFastClick(300L)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.img_clear_msg) {
            // Clearing the text also fires afterTextChanged, which disables Next.
            msgCodeEdit.setText("");
            clearImage.setVisibility(View.GONE);
        } else if (id == R.id.btn_get_msg_code) {
            // 获取短信验证码
            reportEvent("hqyzm", "click");
            // The scene is built from the "PwdGetByPhone" key, and the same key is later passed to
            // CaptchaManager.release once the send request finishes.
            String scene = CaptchaScene.of("PwdGetByPhone");
            CaptchaCallback captchaCallback = new CaptchaCallback() {
                @Override
                public void onCaptchaResult(String code, boolean pluginSucceeded) {
                    // The id sent with the request depends on pluginSucceeded. The captcha's code
                    // is forwarded as the captcha session id.
                    String biz_call_id = CaptchaManager.getInstance().getBizCallId(pluginSucceeded);
                    requestVerifyCode(biz_call_id, code);
                }

                @Override
                public void onFailed() {
                    ToastHelper.showToast(getApplicationContext(), R.string.uc_verCode_request_failed);
                }

                @Override
                public void onValidateFailed() {
                    ToastHelper.showToast(getApplicationContext(), R.string.uc_vercode_validate_failed);
                }
            };
            // The SMS request is made only from onCaptchaResult, never straight from the click.
            CaptchaManager.getInstance().showCaptcha(this, scene, captchaCallback);
        } else if (id == R.id.btn_next) {
            // 点击下一步
            reportEvent("next", "click");
            verifyCode();
        }
    }

    // 请求短信验证码
    private void requestVerifyCode(String biz_call_id, String captchaSessionId) {
        // Sends username with the "phone" channel. If the manager returns null, nothing is sent,
        // no toast appears and the captcha is not released.
        UserCenterRequest request = UserCenter2345Manager.getInstance()
                .sendCodeForFindPasswordV4(username, "phone", biz_call_id, captchaSessionId);
        if (request == null) {
            return;
        }
        request.execute(new JsonCallback<CommonV4Response<CommonEntity>>() {

            @Override
            public void onResponse(final CommonV4Response<CommonEntity> response) {
                super.onResponse(response);

                // The captcha for this key is released before the response is checked, and the
                // error path releases it as well.
                CaptchaManager.getInstance().release("PwdGetByPhone");
                if (response == null) {
                    ToastHelper.showToast(getApplicationContext(), R.string.uc_verCode_request_failed);
                    return;
                }
                if (response.isSuccess()) {
                    ToastHelper.showSuccessToast(getApplicationContext(), R.string.uc_verCode_request_success);
                    // codeSent is set before the countdown starts, so Next can verify a code right
                    // away.
                    codeSent = true;
                    createCountdown();
                } else {
                    // The server's failure message is shown only if ContextUtils.checkContext
                    // passes for this activity.
                    if (ContextUtils.checkContext(PwdGetByPhone.this)) {
                        ToastHelper.showToastText(getApplicationContext(), response.message);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // A network error is reported as the "hqyzm" action with status "unavailable".
                reportEvent("hqyzm", "unavailable");
                CaptchaManager.getInstance().release("PwdGetByPhone");
                ToastHelper.showToast(getApplicationContext(), R.string.uc_verCode_request_failed);
            }
        });
    }

    /**
     * 验证码
     */
    private void verifyCode() {
        String vercode = msgCodeEdit.getText().toString();
        // Empty input returns with no feedback; Next is normally disabled in that state anyway.
        if (TextUtils.isEmpty(vercode)) {
            return;
        }
        if (!codeSent) {
            ToastHelper.showToast(getApplicationContext(), R.string.uc_requets_vercode_first);
            return;
        }

        // Checks the typed code for the same username and "phone" channel that the send used.
        UserCenterRequest request = UserCenter2345Manager.getInstance().checkCodeForFindPasswordV4(username, "phone", vercode);
        if (request == null) {
            return;
        }
        request.execute(new JsonCallback<CommonV4Response<TokenModel>>() {
            @Override
            public void onResponse(CommonV4Response<TokenModel> tokenModel) {
                super.onResponse(tokenModel);
                // A null response is ignored with no toast.
                if (tokenModel == null) {
                    return;
                }
                if (tokenModel.isSuccess()) {
                    // On success, the token from the response data decides whether navigation
                    // happens.
                    navigateToReset(tokenModel.data.token);
                } else {
                    ToastHelper.showToastText(getApplicationContext(), tokenModel.message);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Network failure shows the generic request-exception text and logs
                // "check"/"unavailable" for this page key.
                ToastHelper.showToastText(getApplicationContext(), PwdGetByPhone.this.getApplicationContext().getString(R.string.request_exception));
                UcLoginStatisticsUtils.sendLoginPageEvent("zhmmsjyz", "check", "unavailable");
            }
        });
    }

    /**
     * 跳转到修改密码界面
     */
    private void navigateToReset(String token) {
        // With an empty token nothing happens, and the user stays on this screen.
        if (!StringUtils.isEmpty(token)) {
            Intent intent = new Intent(this, PwdResetActivity.class);
            // The reset screen receives the name under "userName", not the "username" key this
            // activity reads.
            intent.putExtra("userName", username);
            intent.putExtra("token", token);
            startActivity(intent);
            // This screen is finished, so going back from the reset screen does not return to it.
            finish();
        }
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_get_pwd_by_phone_belongto_uc2345;
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void performDataRequest() {

    }

    @Override
    public void onViewInitialized() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending tick so the runnable cannot update the button after the activity is
        // destroyed.
        resetGetCodeButton();
    }

}
