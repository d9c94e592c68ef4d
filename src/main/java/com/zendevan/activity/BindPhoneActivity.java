/*
 * Binds a phone number to the account when bindType is 1, or changes it otherwise, in two steps:
 * get an SMS code, then submit. bindEvent's text watchers keep phoneValid and codeFilled current,
 * and these two flags decide which buttons are enabled. The send-code button first passes a
 * captcha and then calls requestVerifyCode, which picks the request by bindType. A reply with code
 * 200 sets codeSent and starts a 60-second countdown. The bind button needs codeSent and sends a
 * bind or edit request. Every exit goes through finishWithResult, which in the isV4 flow hands the
 * login model and canSkip back to the caller.
 */
package com.zendevan.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zendevan.ButtonStyler;
import com.zendevan.EmailValidator;
import com.zendevan.R;
import com.zendevan.TitleBarView;
import com.zendevan.UserCenterSDK;
import com.zendevan.UserInfoChangedCallback;
import com.zendevan.callback.UcBindPhoneCallback;
import com.zendevan.captcha.CaptchaCallback;
import com.zendevan.captcha.CaptchaManager;
import com.zendevan.captcha.CaptchaScene;
import com.zendevan.library1.UserCenter2345Manager;
import com.zendevan.library1.UserCenterConfig;
import com.zendevan.library1.model.CommonV4Response;
import com.zendevan.library1.model.LoginModelV4;
import com.zendevan.library1.model.ProcessDataV4Model;
import com.zendevan.library1.network.callback.JsonCallback;
import com.zendevan.library1.network.request.UserCenterRequest;
import com.zendevan.library1.statistics.StatisticsEvent;
import com.zendevan.library1.statistics.UcLoginStatisticsUtils;
import com.zendevan.library1.util.ContextUtils;
import com.zendevan.library1.util.StringUtils;
import com.zendevan.library1.util.ToastUtils;
import com.zendevan.q.ResourceHelper;
import com.zendevan.q.ToastHelper;
import com.zendevan.ui.base.BaseActivity;
import com.zendevan.view.MessageDialog;

import java.util.regex.Pattern;

/**
 * 绑定手机页面
 */
public class BindPhoneActivity extends BaseActivity {

    /**
     * When true, the bundle carried a LoginModelV4: a popupCount request is fired at start-up and
     * finishWithResult returns the model with RESULT_OK.
     */
    private boolean isV4;
    private LoginModelV4 loginModel;
    /**
     * Read only in the isV4 flow and passed back unchanged in the result intent.
     */
    private int loginType;
    private EditText phoneInput;
    private EditText verifyCodeInput;
    private TextView tipView;
    private Button sendCodeButton;
    private Pattern pattern = Pattern.compile("\\d+(-\\d+)*");
    private Button bindButton;
    private TitleBarView titleBar;
    private ImageView clearPhoneView;
    private ImageView clearCodeView;
    /**
     * Set by the phone watcher from EmailValidator.isPhoneNumber; gates the send-code button, the
     * bind button and the state the send button is left in when the countdown ends.
     */
    private boolean phoneValid = false;
    private boolean codeFilled = false;
    /**
     * Starts from the "canSkip" argument, which decides whether the skip button is wired. It is
     * set to true after a successful bind, so finishWithResult then shows no reminder toast and
     * reports completion.
     */
    private boolean canSkip;
    /**
     * Set only when a code request returns code 200, and the bind click refuses to submit until
     * then. Once set, it stays true even if the phone number is edited afterwards.
     */
    private boolean codeSent;
    /**
     * 绑定场景：1 为绑定，其他为修改
     */
    private int bindType = 1;
    /**
     * Sent only on the change path (bindType other than 1), to both editPhoneV4 and
     * sendBindCodeForSdkV4.
     */
    private String token;

    @Override
    public int provideContentView() {
        return R.layout.activity_bind_phone_belongto_uc2345;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        bindType = arguments.getInt("bindType", 1);
        token = arguments.getString("token", null);
        canSkip = arguments.getBoolean("canSkip", false);
        isV4 = arguments.getBoolean("isV4", false);
        if (isV4) {
            // Precondition: when isV4 is true the bundle must hold a LoginModelV4 with
            // processData, because its fields are read on the next lines without a null check.
            loginModel = (LoginModelV4) arguments.getSerializable("loginmodelv4");
            loginType = arguments.getInt("loginType", 0);

            // Fires popupCount with the model's syncCode, subType, step and fp. Both callbacks do
            // nothing past super, so nothing on this screen waits for or depends on the outcome.
            UserCenterRequest request = UserCenter2345Manager.getInstance().popupCount(
                    loginModel.syncCode, loginModel.processData.subType,
                    loginModel.processData.step, loginModel.fp);
            if (request != null) {
                request.execute(new JsonCallback<CommonV4Response<Void>>() {
                    @Override
                    public void onResponse(CommonV4Response<Void> response) {
                        super.onResponse(response);
                        // no- op
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // no- op
                    }
                });
            }
        }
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

        // An empty action with location "show" records that the page was displayed.
        trackEvent("", "show");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels any pending countdown tick so it does not update sendCodeButton after the screen
        // is destroyed.
        stopCountdown();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.etPhone);
        verifyCodeInput = (EditText) findViewById(R.id.etVerifyCode);
        tipView = (TextView) findViewById(R.id.txt_tip);

        sendCodeButton = (Button) findViewById(R.id.btnPhoneSendBindCode);
        bindButton = (Button) findViewById(R.id.btnBinding);
        clearCodeView = (ImageView) findViewById(R.id.img_clear_code);
        clearPhoneView = (ImageView)findViewById(R.id.img_clear_phone);

        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        titleBar.setTitle("绑定手机");
        titleBar.setBtnRightVisibility(View.GONE);

        ButtonStyler.apply(this, bindButton);

        // Puts the configured service phone into the help text. The click listener below dials
        // that same number.
        tipView.setText(
                ResourceHelper.formatString(
                        this,
                        R.string.help_phone_msg,
                        UserCenterSDK.getInstance().getUiOption().getServicePhone()
                )
        );
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + UserCenterSDK.getInstance().getUiOption().getServicePhone()));
                PackageManager packageManager = getPackageManager();
                // Starts the dialer only when some app resolves ACTION_DIAL, so a device without a
                // dialer does nothing instead of throwing ActivityNotFoundException.
                if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                    startActivity(intent);
                }
            }
        });
    }
    @Override
    public void bindEvent() {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneValid = !TextUtils.isEmpty(s) && EmailValidator.isPhoneNumber(s.toString());
                // updateSendButton runs first: for a valid number it calls stopCountdown and
                // re-enables sending. For example, if the countdown is at 45s and the user edits
                // one digit into another valid number, the countdown is cancelled and the button
                // reads 获取验证码 again.
                updateSendButton();
                updateBindButton();

                // The clear icon needs both text and focus. The focus listener below handles focus
                // changes that come without a text edit.
                if(!TextUtils.isEmpty(s) && phoneInput.hasFocus()){
                    clearPhoneView.setVisibility(View.VISIBLE);
                }else{
                    clearPhoneView.setVisibility(View.GONE);
                }
            }
        });
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!TextUtils.isEmpty(phoneInput.getText()) && hasFocus){
                    clearPhoneView.setVisibility(View.VISIBLE);
                }else{
                    clearPhoneView.setVisibility(View.GONE);
                }
            }
        });
        clearPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the watcher above, which resets phoneValid, disables both buttons
                // and hides this icon.
                phoneInput.setText("");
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
                // Only checks that the field is not empty; the code's length and format are left
                // for the server to judge.
                codeFilled = !TextUtils.isEmpty(s);
                updateBindButton();
            }
        });

        titleBar.getBtnLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("return", "click");
                finishWithResult();
            }
        });
        // Without canSkip the right button stays hidden, as set in initViews.
        if(canSkip) {
            titleBar.setBtnRightText("跳过");
            titleBar.getBtnRight().setOnClickListener(this::onSkipClick);
        }

        clearCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCodeInput.setText("");
            }
        });

        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("hqyzm", "click");
                // A code is requested only after the captcha succeeds. The ticket and the verify
                // type that CaptchaManager derives from isUpgrade are passed on to
                // requestVerifyCode.
                CaptchaManager.getInstance().verify(BindPhoneActivity.this, CaptchaScene.of
                        ("BindPhoneActivity"),
                        new CaptchaCallback() {
                            @Override
                            public void onCaptchaResult(String ticket, boolean isUpgrade) {
                                requestVerifyCode(CaptchaManager.getInstance().getVerifyType(isUpgrade),
                                        ticket);
                            }

                            @Override
                            public void onFailed() {
                                ToastHelper.showFailure(getApplicationContext(),
                                        R.string.uc_verCode_request_failed);
                            }

                            @Override
                            public void onValidateFailed() {
                                ToastHelper.showFailure(getApplicationContext(),
                                        R.string.uc_vercode_validate_failed);
                            }
                        });
            }
        });

        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("bd", "click");
                // Returns silently; updateBindButton normally keeps the button disabled in this
                // state anyway.
                if(TextUtils.isEmpty(phoneInput.getText()) || TextUtils.isEmpty(verifyCodeInput.getText())){
                    return;
                }
                if(!codeSent){
                    ToastHelper.showFailure(getApplicationContext(), R.string.uc_requets_vercode_first);
                    return;
                }

                final String phoneNo = phoneInput.getText().toString();
                final String verifyCode = verifyCodeInput.getText().toString();

                // Global config wins unless it is empty and a login model exists. For example,
                // config "" with model "abc" gives "abc", while config "xyz" gives "xyz" whatever
                // the model holds. fp is chosen the same way on the next line.
                String syncCode = StringUtils.isEmpty(UserCenterConfig.syncCode) && loginModel != null ? loginModel.syncCode : UserCenterConfig.syncCode;
                String fp = StringUtils.isEmpty(UserCenterConfig.fp) && loginModel != null ? loginModel.fp : UserCenterConfig.fp;

                UserCenterRequest req;
                // The bind path sends the model's subType, or "" when there is no model. The
                // change path sends the token instead.
                if (bindType == 1) {
                    req = UserCenter2345Manager.getInstance()
                            .bindPhoneV4(phoneNo, verifyCode, syncCode,
                                    loginModel == null ? "" : loginModel.processData.subType,
                                    fp);
                } else {
                    req = UserCenter2345Manager.getInstance()
                            .editPhoneV4(phoneNo, verifyCode, syncCode, fp, token);
                }
                // A null request ends the click with no message to the user.
                if (req == null) {
                    return;
                }
                req.execute(new JsonCallback<CommonV4Response<ProcessDataV4Model>>() {
                    @Override
                    public void onResponse(CommonV4Response<ProcessDataV4Model> resp) {
                        super.onResponse(resp);

                        if (resp.isSuccess()) {
                            trackEvent("", "bdsuccess");
                            ToastHelper.showMessage(getApplicationContext(), "绑定成功");

                            // Tells the host app the new number before the screen closes.
                            UserInfoChangedCallback callback =
                                    UserCenterSDK.getInstance().getUserInfoChangedCallback();
                            if (callback != null) {
                                callback.onPhoneChanged(phoneNo);
                            }

                            canSkip = true;
                            finishWithResult();
                        } else {
                            trackEvent("", "bdfailed");
                            // Skips the failure UI if the activity is no longer in a usable state.
                            if (!ContextUtils.checkContext(BindPhoneActivity.this)) {
                                return;
                            }

                            // A host-registered bind callback replaces the dialog, so the host
                            // decides how to show the server error.
                            if (hasBindCallback()) {
                                notifyBindFailed(resp.code, resp.message);
                            } else {
                                showErrorDialog(resp.message);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        trackEvent("", "bdfailed");
                        ToastHelper.showFailureMessage(
                                getApplicationContext(),
                                ResourceHelper.getString(R.string.uc_bind_phone_failed)
                        );
                    }
                });
            }
        });
    }

    private void notifyBindFailed(int code, String message) {
        UcBindPhoneCallback callback = UserCenterSDK.getInstance().getBindPhoneCallback();
        if (callback != null) {
            callback.onBindFailed(code, message);
        }
    }

    private void onSkipClick(View v) {
        finishWithResult();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * The back key, the title back button, the skip button and a successful bind all end here.
     * Outside the isV4 flow no result is set before finish.
     */
    private void finishWithResult() {
        if (isV4) {
            Intent data = new Intent();
            data.putExtra("loginmodelv4", loginModel);
            data.putExtra("loginType", loginType);
            data.putExtra("canSkip", canSkip);
            // Leaving without a successful bind, when skipping wasn't allowed, reminds the user to
            // finish binding. The result is still RESULT_OK, with canSkip false.
            if (!canSkip) {
                ToastUtils.showLongToast("请完成绑定手机号操作");
            }
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private void showErrorDialog(String errMsg) {
        MessageDialog messageDialog = MessageDialog.create(this);
        // Falls back to "发送失败" when the server message is empty.
        messageDialog.setMessage(TextUtils.isEmpty(errMsg) ?
                "发送失败" : errMsg);
        messageDialog.show();
    }

    private void trackEvent(String act, String loc) {
        // Every event from this screen is filed under page "bdsj".
        StatisticsEvent.obtain().setPage("bdsj")
                .setAction(act)
                .setLocation(loc)
                .send();
    }

    private boolean hasBindCallback() {
        return UserCenterSDK.getInstance().getBindPhoneCallback() != null;
    }

    /**
     * For a valid number this also cancels any running countdown. For an invalid one it only
     * disables the button and leaves the text as it was.
     */
    private void updateSendButton() {
        if (phoneValid) {
            stopCountdown();
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText("获取验证码");
        } else {
            sendCodeButton.setEnabled(false);
        }
    }

    private void updateBindButton() {
        bindButton.setEnabled(codeFilled && phoneValid);
    }

    /**
     * Seconds left before a resend is allowed; set to 60 in startCountdown2 and decremented once
     * per tick.
     */
    private int countdown;
    private Runnable countdownTask;

    /**
     * Each tick decrements and relabels the button. Trace: the button shows 60s, and one second
     * later the first tick shows 59s. At the 60th tick it shows 0s, then stopCountdown resets the
     * label to 重新发送.
     */
    public void startCountdown() {
        countdownTask = new Runnable() {
            @Override
            public void run() {
                countdown--;
                sendCodeButton.setText("重新发送" + "(" + countdown + "s)");

                if (countdown > 0) {
                    handlerPostDelayed(this, 1000);
                } else {
                    stopCountdown();
                    // stopCountdown enables the button unconditionally, so this line disables it
                    // again if the number became invalid meanwhile.
                    sendCodeButton.setEnabled(phoneValid);
                }
            }
        };

        startCountdown2();
    }

    private void requestVerifyCode(String verifyType, String ticket) {
        // Rechecks the field, because the captcha callback can arrive after the user has cleared
        // it.
        if (TextUtils.isEmpty(phoneInput.getText())) {
            return;
        }

        UserCenterRequest req;
        // The bind path uses sendCodeForPhoneLogin with scene "bind". The change path uses the
        // global syncCode and fp with scene "newBind" and the token.
        if (bindType == 1) {
            req = UserCenter2345Manager.getInstance().sendCodeForPhoneLogin(
                    phoneInput.getText().toString(), "bind",
                    verifyType, ticket);
        } else {
            req = UserCenter2345Manager.getInstance().sendBindCodeForSdkV4(
                    UserCenterConfig.syncCode, UserCenterConfig.fp, "newBind",
                    phoneInput.getText().toString(), token, verifyType, ticket);
        }

        if (req == null) {
            return;
        }
        req.execute(new JsonCallback<CommonV4Response<Void>>() {
            @Override
            public void onResponse(CommonV4Response<Void> resp) {
                super.onResponse(resp);

                // If the activity is no longer usable or the response is null, only the failure
                // toast is shown.
                if (!ContextUtils.checkContext(BindPhoneActivity.this) || resp == null) {
                    ToastHelper.showFailure(getApplicationContext(),
                            R.string.uc_verCode_request_failed);
                    return;
                }
                // Only code 200 counts as a sent code. Other codes go to the host callback or the
                // error dialog, and codeSent is unchanged.
                if (resp.code == 200) {
                    codeSent = true;
                    ToastHelper.showSuccess(getApplicationContext(),
                            R.string.uc_verCode_request_success);
                    startCountdown();
                } else {
                    if (hasBindCallback()) {
                        notifyBindFailed(resp.code, resp.message);
                    } else {
                        showErrorDialog(resp.message);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                UcLoginStatisticsUtils.sendLoginPageEvent(
                        "bdsj", "hqyzm", "unavailable");
                // Resets CaptchaManager state for this screen's scene key after a network error.
                CaptchaManager.getInstance().reset("BindPhoneActivity");

                ToastHelper.showFailure(getApplicationContext(),
                        R.string.uc_verCode_request_failed);
            }
        });
    }

    private void startCountdown2() {
        // The first tick is scheduled one second out, and the button shows the full 60s right
        // away, so the label never lags.
        countdown = 60;
        handlerPostDelayed(countdownTask, 1000);
        if (sendCodeButton != null) {
            sendCodeButton.setEnabled(false);
            sendCodeButton.setText("重新发送" + "(60s)");
        }
    }


    private void stopCountdown() {
        // Called by onDestroy, by updateSendButton and by the last countdown tick. It leaves the
        // button enabled with the label 重新发送.
        handlerRemoveCallback(countdownTask);

        if (sendCodeButton != null) {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText("重新发送");
        }
    }
}
