/*
 * Shows a one-tap phone-number login page for the number handed over by `launch`, with a logo, a
 * login button and a tappable agreement text. `launch` packs the phone number, operator protocol
 * name and protocol URL into Intent extras, and `onCreate` reads them back, closing the page if
 * any is empty. `onCreate` then picks the top or bottom agreement views from the UI option and
 * wires the click handlers. Tapping login with the box checked hands off to the `FastLoginManager`
 * handler; with it unchecked, a confirm dialog opens whose confirm checks the box and logs in.
 * Every agreement link goes through a static helper to a `notify*` method that forwards to the
 * SDK's `ILoginCallBack`. A static weak reference to the latest instance lets `getCurrentActivity`
 * and `finishCurrent` reach the page from outside, and `onDestroy` clears it.
 */
package com.zendevan.fastverify.ali;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.union.account.UserCenterHttpHelper;
import com.zendevan.ButtonStyler;
import com.zendevan.R;
import com.zendevan.UserCenterSDK;
import com.zendevan.callback.ILoginCallBack;
import com.zendevan.callback.UiOptionActionCallBack;
import com.zendevan.config.UcDefaultConfig;
import com.zendevan.fastlogin.FastLoginHandler;
import com.zendevan.fastlogin.FastLoginManager;
import com.zendevan.helper.ProtocolCheckState;
import com.zendevan.helper.ResourceHelper;
import com.zendevan.helper.SpanItem;
import com.zendevan.helper.SpanTextBuilder;
import com.zendevan.library1.UserCenterConfig;
import com.zendevan.library1.model.LoginModelV4;
import com.zendevan.library1.statistics.UcLoginStatisticsUtils;
import com.zendevan.library1.util.ContextUtils;
import com.zendevan.library1.util.UcLog;
import com.zendevan.listener.UcClickFastSpan;
import com.zendevan.listener.UcOnLimitClickHelper;
import com.zendevan.manager.ActivityStackManager;
import com.zendevan.theme.ThemeManager;
import com.zendevan.ui.base.BaseActivity;
import com.zendevan.view.ConfirmDialog;

import java.lang.ref.WeakReference;

/**
 * 阿里云号码认证的授权页面Activity
 */
public class AliPhoneNumberAuthActivity extends BaseActivity implements UiOptionActionCallBack {

    private static final String TAG = "AliPhoneNumberAuthActivity";

    /**
     * Extra keys shared by `launch`, which writes them, and `onCreate`, which reads them; both
     * sides must use the same constants.
     */
    private static final String PHONE_NUMBER_KEY = "KEY_PHONE_NUMBER";
    private static final String PROTOCOL_NAME_KEY = "KEY_PROTOCOL_NAME";
    private static final String PROTOCOL_URL_KEY = "KEY_PROTOCOL_URL";

    /**
     * Weak, so the static field does not keep a destroyed page alive. Each new instance overwrites
     * it in `onCreate`, so it points at the most recently created page.
     */
    private static WeakReference<Activity> currentActivityRef;

    //未勾选协议弹框中，运营商协议文字的起止位置
    private static int protocolSpanStart;
    /**
     * Written by `showProtocolDialog` every time before it uses them, so values left over from an
     * earlier dialog never reach a span.
     */
    private static int protocolSpanEnd;
    //未勾选协议弹框中，未成年人协议文字的起止位置
    private static int teenagerSpanStart = 30;
    /**
     * Only read when the teenager letter is supported, and `showProtocolDialog` overwrites both in
     * that case before use.
     */
    private static int teenagerSpanEnd = 43;

    /**
     * Saves the box state in the shared `ProtocolCheckState`. `buildProtocolText` reads it back,
     * so a later instance of the page opens with the same checked state.
     */
    private static void onAgreementToggled(CompoundButton buttonView, boolean isChecked) {
        ProtocolCheckState.setChecked(isChecked);
    }

    /**
     * Used by the dialog's confirm handler. It returns null if `onCreate` finished early, before
     * the views were looked up.
     */
    public static CheckBox getProtocolCheckBox(AliPhoneNumberAuthActivity aliPhoneNumberAuthActivity) {
        return aliPhoneNumberAuthActivity.protocolCheckBox;
    }

    /**
     * The protocol layout, box and text are filled from one of two view groups chosen by
     * `bottomLayout`; the other fields come from fixed IDs.
     */
    private ImageView closeButton;
    private ImageView logoView;
    private TextView phoneText;
    private View protocolLayout;
    private Button loginButton;
    private TextView otherLoginText;
    private CheckBox protocolCheckBox;
    private TextView protocolText;
    private View protocolDivider;
    /**
     * Read from the UI option in `onCreate`; true selects the `bottom_*` protocol views and shows
     * the divider above them.
     */
    private boolean bottomLayout = false;

    /**
     * A null context or phone info silently does nothing. `FLAG_ACTIVITY_NEW_TASK` is added for
     * non-Activity contexts because Android refuses to start an activity from outside an Activity
     * without it.
     */
    public static void launch(Context context, LoginPhoneInfo loginPhoneInfo) {
        if (context == null || loginPhoneInfo == null) {
            return;
        }
        Intent intent = new Intent(context, AliPhoneNumberAuthActivity.class);
        intent.putExtra(PHONE_NUMBER_KEY, loginPhoneInfo.getPhoneNumber());
        intent.putExtra(PROTOCOL_NAME_KEY, loginPhoneInfo.getProtocolName());
        intent.putExtra(PROTOCOL_URL_KEY, loginPhoneInfo.getProtocolUrl());
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_ali_phone_num_auth_layout;
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onViewInitialized() {

    }

    @Override
    public void performDataRequest() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加入页面栈管理
        ActivityStackManager.getInstance().addActivity(this);
        // Set before the intent checks, so even a page that finishes at once becomes the current
        // one until its `onDestroy` clears the reference.
        currentActivityRef = new WeakReference<>(this);

        // Must be read before the view lookup below, which branches on it.
        bottomLayout = UserCenterSDK.getInstance().getUiOption().getSetUpBottom();

        Intent intent = getIntent();
        if (intent == null) {
            UcLog.e(TAG, "AliPhoneNumberAuthActivity receive intent is NULL");
            finish();
            return;
        }
        final String phoneNumber = intent.getStringExtra(PHONE_NUMBER_KEY);
        final String protocolName = intent.getStringExtra(PROTOCOL_NAME_KEY);
        final String protocolUrl = intent.getStringExtra(PROTOCOL_URL_KEY);

        // All three extras are required. If any is missing, the page finishes before any view is
        // assigned, so handlers and `protocolCheckBox` stay unset.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(protocolName)
                || TextUtils.isEmpty(protocolUrl)) {
            UcLog.e(TAG, "AliPhoneNumberAuthActivity receive data is NULL");
            finish();
            return;
        }

        UcLoginStatisticsUtils.sendLoginPageEvent("alilogin", "", "show", "", "");

        // 一键登入背景
        ButtonStyler.setBackground(findViewById(R.id.login_root_view), UserCenterSDK.getInstance().getUiOption().getBackgroundConfig().getAliBgRes());

        closeButton = findViewById(R.id.iv_close);
        logoView = findViewById(R.id.ivLogo);
        phoneText = findViewById(R.id.tvPhone);
        // Top and bottom layouts carry their own protocol views. Only the chosen group is made
        // visible, and the divider shows only in bottom mode.
        if(!bottomLayout) {
            protocolLayout = findViewById(R.id.protocol_layout);
            protocolCheckBox = findViewById(R.id.cbProtocol);
            protocolText = findViewById(R.id.tvProtocol);
        }else {
            protocolLayout = findViewById(R.id.bottom_protocol_layout);
            protocolCheckBox = findViewById(R.id.bottom_cbProtocol);
            protocolText = findViewById(R.id.bottom_tvProtocol);
        }
        protocolLayout.setVisibility(View.VISIBLE);
        loginButton = findViewById(R.id.loginBtn);
        otherLoginText = findViewById(R.id.other_login_tv);
        protocolDivider = findViewById(R.id.protocol_divider);
        protocolDivider.setVisibility(bottomLayout ? View.VISIBLE : View.GONE);

        final UcDefaultConfig.UiOption uiOption = UserCenterSDK.getInstance().getUiOption();
        // logo
        logoView.setImageResource(uiOption.getIconResId());
        // 手机号码
        phoneText.setText(phoneNumber);

        ButtonStyler.styleLoginButton(this, loginButton);
        //协议文字
        initProtocolText(protocolName, protocolUrl);

        // 关闭按钮
        closeButton.setOnClickListener(this::onCloseClick);

        // The lambda captures the protocol name and URL so that, when the box is unchecked, the
        // dialog can build the operator agreement link from them.
        loginButton.setOnClickListener(new UcOnLimitClickHelper(view -> {
            onLoginClick(protocolName, protocolUrl, view);
        }));
        otherLoginText.setOnClickListener(new UcOnLimitClickHelper(this::onOtherLoginClick));

        UcLoginStatisticsUtils.sendLoginPageEvent("dlbg", "all", "show");
        UcLoginStatisticsUtils.sendLoginPageEvent("dlbg", "ym", "show");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request codes 105 and 100, and only when result data came back. Other
        // results get just the base class handling.
        if((requestCode == 105 || requestCode == 100) && data != null){
            //第一步：从Intent中获取状态数据
            LoginModelV4 result = (LoginModelV4) data.getSerializableExtra("loginmodelv4");
            boolean canSkip = data.getBooleanExtra("canSkip", false);
            //跳过时清除processData
            if(canSkip) {
                result.processData = null;
                UserCenterHttpHelper.dealProcessDataEvent(result, data.getIntExtra("loginType", 0));
            }
        }
    }

    /**
     * Closing only finishes this page and logs the click; no callback is told about it.
     */
    private void onCloseClick(final View view) {
        finish();
        UcLoginStatisticsUtils.sendLoginPageEvent("alilogin", "close", "click", "", "");
    }

    /**
     * The login click is logged in both branches, whether it starts login or only opens the
     * agreement dialog.
     */
    private void onLoginClick(final String protocolName, final String protocolUrl, final View view) {
        if (protocolCheckBox.isChecked()) {
            requestLogin();
        } else {
            showProtocolDialog(protocolName, protocolUrl);
        }
        UcLoginStatisticsUtils.sendLoginPageEvent("alilogin", "login", "click", "", "");
    }

    /**
     * The other login page is opened first and this page finished afterwards, so the user lands on
     * the new page instead of going back to the one below.
     */
    private void onOtherLoginClick(final View view) {
        UserCenterSDK.getInstance().enterOtherLoginPage(this);

        finish();
        UcLoginStatisticsUtils.sendLoginPageEvent("alilogin", "others", "click", "", "");
    }

    private void initProtocolText(String protocolName, String protocolUrl) {
        buildProtocolText(protocolName, protocolUrl);
    }

    /**
     * Builds one spannable line set: lead text, user agreement link, a space, privacy link, then
     * the optional promotion and teenager letters, then "及" plus the operator protocol. Each link
     * span opens its document through the static helpers. An empty name or URL leaves the text
     * view untouched, and then no box state or toggle listener is set either.
     */
    private void buildProtocolText(String protocolName, String protocolUrl) {
        if (TextUtils.isEmpty(protocolName) || TextUtils.isEmpty(protocolUrl)) {
            return;
        }

        // Each link span turns off underlining, and its colour comes from the `SpanItem` that
        // holds it. The three spans differ only in which helper they call.
        final UcClickFastSpan syClickSpan = new UcClickFastSpan() {
            @Override
            public void onFastClick(View widget) {
                openProtocol(AliPhoneNumberAuthActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (ds != null) {
                    ds.setUnderlineText(false);
                }
            }
        };

        final UcClickFastSpan yhClickSpan = new UcClickFastSpan() {
            @Override
            public void onFastClick(final View widget) {
                openPrivacy(AliPhoneNumberAuthActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (ds != null) {
                    ds.setUnderlineText(false);
                }
            }
        };

        final UcClickFastSpan operatorSpanClick = new UcClickFastSpan() {
            @Override
            public void onFastClick(final View widget) {
                callOperatorProtocolClick(AliPhoneNumberAuthActivity.this, protocolName, protocolUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (ds != null) {
                    ds.setUnderlineText(false);
                }
            }
        };
        // `ThemeManager` picks between the light and dark resource, and the result is the colour
        // for the plain, non-link parts.
        int protocolColor = ResourceHelper.getColor(AliPhoneNumberAuthActivity.this, ThemeManager.getInstance().getColor(R.color.L_C021, R.color.D_C021));

        final SpanTextBuilder spanTextBuilder = SpanTextBuilder.create().append(new SpanItem().setText(ResourceHelper.getString(R.string.uc_login_page_protocol_1)).setColor(protocolColor)).append(new SpanItem().setText(ResourceHelper.getString(R.string.uc_login_page_protocol_2)).setColor(ResourceHelper.getColor(AliPhoneNumberAuthActivity.this, R.color.color_text_protocol_blue)).setClickSpan(syClickSpan)).append(new SpanItem().setText(" ").setColor(protocolColor)).append(new SpanItem().setText(ResourceHelper.getString(R.string.uc_login_page_protocol_4)).setColor(ResourceHelper.getColor(AliPhoneNumberAuthActivity.this, R.color.color_text_protocol_blue)).setClickSpan(yhClickSpan));
        if (UserCenterConfig.supportPromotionCommitmentLetter) {
            final UcClickFastSpan promotionCommitmentLetterClickSpan = new UcClickFastSpan() {
                @Override
                public void onFastClick(View widget) {
                    openPromotionLetter(AliPhoneNumberAuthActivity.this);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (ds != null) {
                        ds.setUnderlineText(false);
                    }
                }
            };
            // The promotion letter always starts on a new line, below the user agreement and
            // privacy links.
            spanTextBuilder.append(new SpanItem().setText(" ").setColor(protocolColor)).append(new SpanItem().setText("\n" + ResourceHelper.getString(R.string.uc_login_page_protocol_5)).setColor(ResourceHelper.getColor(AliPhoneNumberAuthActivity.this, R.color.color_text_protocol_blue)).setClickSpan(promotionCommitmentLetterClickSpan));
        }
        if (UserCenterConfig.supportTeenagerLetter) {
            final UcClickFastSpan teenagerClickSpan = new UcClickFastSpan() {
                @Override
                public void onFastClick(final View widget) {
                    openTeenagerLetter(AliPhoneNumberAuthActivity.this);
                }

                @Override
                public void updateDrawState(final TextPaint ds) {
                    if (ds != null) {
                        ds.setUnderlineText(false);
                    }
                }
            };
            final String str = ResourceHelper.getString(R.string.uc_login_page_protocol_6);
            String teenagerStr = str;
            // The teenager letter takes the line break only when no promotion letter came first.
            // With both enabled, the two letters share the second line.
            if (!UserCenterConfig.supportPromotionCommitmentLetter) {
                teenagerStr = "\n" + str;
            }
            spanTextBuilder.append(new SpanItem().setText(" ").setColor(protocolColor)).append(new SpanItem().setText(teenagerStr).setColor(ResourceHelper.getColor(AliPhoneNumberAuthActivity.this, R.color.color_text_protocol_blue)).setClickSpan(teenagerClickSpan));
        }
        // The operator protocol starts a new line when both letters or neither are shown. Traced:
        // both on gives three lines ending with the operator protocol alone. Only one letter keeps
        // the operator protocol on that letter's line. Neither gives user and privacy on line one
        // and the operator protocol on line two.
        String next = "";
        if((UserCenterConfig.supportPromotionCommitmentLetter && UserCenterConfig.supportTeenagerLetter)
                || !(UserCenterConfig.supportPromotionCommitmentLetter || UserCenterConfig.supportTeenagerLetter)) {
            next = "\n";
        }

        spanTextBuilder.append(new SpanItem().setText(" ").setColor(protocolColor)).append(new SpanItem().setText(next + "及" + protocolName).setColor(ResourceHelper.getColor(AliPhoneNumberAuthActivity.this, R.color.color_text_protocol_blue)).setClickSpan(operatorSpanClick));
        spanTextBuilder.into(protocolText);

        // Without a link movement method a `TextView` does not pass taps to clickable spans. The
        // transparent highlight hides the coloured block Android draws on a pressed link.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setHighlightColor(getResources().getColor(android.R.color.transparent));

        // The saved state is restored before the listener is attached, so restoring it does not
        // call `onAgreementToggled` and write the same value back.
        protocolCheckBox.setChecked(ProtocolCheckState.isChecked());
        protocolCheckBox.setOnCheckedChangeListener((compoundButton, b) -> onAgreementToggled(compoundButton, b));
    }

    /**
     * If no fast-login handler is registered, the login tap does nothing.
     */
    private void requestLogin() {
        FastLoginHandler loginHandler = FastLoginManager.getInstance().getLoginHandler();

        if (loginHandler != null) {
            loginHandler.startLogin(AliPhoneNumberAuthActivity.this);
        }
    }

    /**
     * These static helpers are what the span classes call; each forwards to the matching private
     * `notify*` method of the given page.
     */
    public static void openProtocol(final AliPhoneNumberAuthActivity aliPhoneNumberAuthActivity) {
        aliPhoneNumberAuthActivity.notifyProtocolClick();
    }

    public static void openPrivacy(final AliPhoneNumberAuthActivity aliPhoneNumberAuthActivity) {
        aliPhoneNumberAuthActivity.notifyPrivacyClick();
    }

    public static void openPromotionLetter(final AliPhoneNumberAuthActivity aliPhoneNumberAuthActivity) {
        aliPhoneNumberAuthActivity.notifyPromotionLetterClick();
    }

    public static void openTeenagerLetter(final AliPhoneNumberAuthActivity aliPhoneNumberAuthActivity) {
        aliPhoneNumberAuthActivity.notifyTeenagerLetterClick();
    }

    public static void callOperatorProtocolClick(final AliPhoneNumberAuthActivity aliPhoneNumberAuthActivity, final String protocolName, final String protocolUrl) {
        aliPhoneNumberAuthActivity.notifyOperatorProtocolClick(protocolName, protocolUrl);
    }

    /**
     * Each `notify*` method fetches the SDK callback at click time, so a callback set after the
     * page opened is still used. When none is set, the click is ignored. Every method except the
     * operator one passes the document's title from a string resource.
     */
    private void notifyProtocolClick() {
        final ILoginCallBack loginCallback = UserCenterSDK.getInstance().getLoginCallBack();

        if (loginCallback != null) {
            loginCallback.onProtocolClick(getString(R.string.uc_login_protocol_str));
        }
    }

    private void notifyPrivacyClick() {
        final ILoginCallBack loginCallback = UserCenterSDK.getInstance().getLoginCallBack();

        if (loginCallback != null) {
            loginCallback.onPrivacyClick(getString(R.string.uc_login_privacy_str));
        }
    }

    private void notifyPromotionLetterClick() {
        final ILoginCallBack loginCallback = UserCenterSDK.getInstance().getLoginCallBack();

        if (loginCallback != null) {
            loginCallback.onPromotionCommitmentLetterClick(getString(R.string.uc_login_promotion_commitment_letter_str));
        }
    }

    private void notifyTeenagerLetterClick() {
        final ILoginCallBack loginCallback = UserCenterSDK.getInstance().getLoginCallBack();

        if (loginCallback != null) {
            loginCallback.onTeenagerLetterClick(getString(R.string.uc_login_promotion_teenager_letter_str));
        }
    }

    /**
     * Unlike the fixed documents, the operator protocol passes through the name and URL that
     * arrived in the Intent.
     */
    private void notifyOperatorProtocolClick(final String protocolName, final String protocolUrl) {
        final ILoginCallBack loginCallBack = UserCenterSDK.getInstance().getLoginCallBack();

        if (loginCallBack != null) {
            loginCallBack.onOperatorProtocolClick(protocolName, protocolUrl);
        }
    }

    /**
     * Returns null if no page was created yet, if the current page was destroyed, or if the page
     * was collected.
     */
    public static Activity getCurrentActivity() {
        if (currentActivityRef == null) {
            return null;
        } else {
            return currentActivityRef.get();
        }
    }

    /**
     * Shows a non-cancelable dialog whose text comes from one of four templates chosen by the two
     * letter flags. The tappable ranges inside it are fixed character offsets into the formatted
     * string. Those offsets hold only while the templates keep their current text before the
     * inserted protocol name; changing a template means changing the offsets too. An unusable
     * context or an empty name or URL shows nothing.
     */
    private void showProtocolDialog(final String protocolName, final String protocolUrl) {

        if (ContextUtils.checkContext(this)) {
            if (TextUtils.isEmpty(protocolName) || TextUtils.isEmpty(protocolUrl)) {
                return;
            }

            String ss = getString(R.string.protocol_content_sy_dialog, protocolName);
            // Traced with a protocol name of 6 characters. With neither letter, the operator span
            // is 30 to 36, and with only the promotion letter it is 38 to 44. With only the
            // teenager letter, the teenager span is 30 to 43 and the operator span 44 to 50. With
            // both letters, the teenager span is 38 to 51 and the operator span 52 to 58.
            final int spanLength = protocolName.length();
            //运营商协议的起止位置
            protocolSpanStart = 30;
            protocolSpanEnd = protocolSpanStart + spanLength;
            //推广承诺函
            if (UserCenterConfig.supportPromotionCommitmentLetter) {
                ss = getString(R.string.protocol_content_sy_dialog_2, protocolName);
                protocolSpanStart = 38;
                protocolSpanEnd = protocolSpanStart + spanLength;
            }
            //未成年人协议
            if (UserCenterConfig.supportTeenagerLetter) {
                ss = getString(R.string.protocol_content_sy_dialog_3, protocolName);
                teenagerSpanStart = 30;
                teenagerSpanEnd = 30 + 13;
                // The operator name starts one character after the teenager span ends, leaving
                // room for a separating character in the template.
                protocolSpanStart = teenagerSpanEnd + 1;
                protocolSpanEnd = protocolSpanStart + spanLength;

                if (UserCenterConfig.supportPromotionCommitmentLetter) {
                    teenagerSpanStart = 38;
                    teenagerSpanEnd = 38 + 13;
                    protocolSpanStart = teenagerSpanEnd + 1;
                    protocolSpanEnd = protocolSpanStart + spanLength;
                    ss = getString(R.string.protocol_content_sy_dialog_all, protocolName);
                }
            }

            // Here the user agreement (16–22), privacy (23–29) and promotion letter (30–37) ranges
            // are the same in every template. Only the teenager and operator ranges move.
            // `SPAN_EXCLUSIVE_EXCLUSIVE` keeps a span from growing if text is later inserted at
            // its edges. Each span sets the title colour itself in `updateDrawState`, since no
            // `SpanItem` colours this text.
            final SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(ss);
            //用户协议
            spannableBuilder.setSpan(new UcClickFastSpan() {
                @Override
                public void onFastClick(@NonNull View widget) {
                    openProtocol(AliPhoneNumberAuthActivity.this);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.login_private_protocol_title_color));
                }
            }, 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //隐私政策
            spannableBuilder.setSpan(new UcClickFastSpan() {
                @Override
                public void onFastClick(@NonNull final View widget) {
                    openPrivacy(AliPhoneNumberAuthActivity.this);
                }

                @Override
                public void updateDrawState(@NonNull final TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.login_private_protocol_title_color));
                }
            }, 23, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //推广承诺函
            if (UserCenterConfig.supportPromotionCommitmentLetter) {
                spannableBuilder.setSpan(new UcClickFastSpan() {
                    @Override
                    public void onFastClick(@NonNull final View widget) {
                        openPromotionLetter(AliPhoneNumberAuthActivity.this);
                    }

                    @Override
                    public void updateDrawState(@NonNull final TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(getResources().getColor(R.color.login_private_protocol_title_color));
                    }
                }, 30, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            //未成年人协议
            if (UserCenterConfig.supportTeenagerLetter) {
                spannableBuilder.setSpan(new UcClickFastSpan() {
                    @Override
                    public void onFastClick(@NonNull final View widget) {
                        openTeenagerLetter(AliPhoneNumberAuthActivity.this);
                    }

                    @Override
                    public void updateDrawState(@NonNull final TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(getResources().getColor(R.color.login_private_protocol_title_color));
                    }
                }, teenagerSpanStart, teenagerSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            spannableBuilder.setSpan(new UcClickFastSpan() {
                @Override
                public void onFastClick(@NonNull final View widget) {
                    callOperatorProtocolClick(AliPhoneNumberAuthActivity.this, protocolName, protocolUrl);
                }

                @Override
                public void updateDrawState(@NonNull final TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.login_private_protocol_title_color));
                }
            }, protocolSpanStart, protocolSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            final ConfirmDialog agreementDialog = ConfirmDialog.create(AliPhoneNumberAuthActivity.this);
            // With touch-outside and back-key cancel disabled, the dialog can only be left through
            // its two buttons. Cancel just logs the click.
            agreementDialog.setCanceledOnTouchOutside(false);
            agreementDialog.setCancelable(false);
            agreementDialog.setTitleText(getString(R.string.protocol_title))
                    .setTitleColor(getResources().getColor(R.color.bt_code_enable_textColor))
                    .setContent(spannableBuilder)
                    .setContentTextSize(16)
                    .setContentColor(getResources().getColor(R.color.bt_code_enable_textColor))
                    .setCancelText(getString(R.string.protocol_cancel))
                    .setCancelTextColor(getResources().getColor(R.color.bt_code_enable_textColor))
                    .setConfirmText(getString(R.string.protocol_agree))
                    .setConfirmTextColor(getResources().getColor(R.color.login_private_protocol_title_color))
                    .setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
                        @Override
                        public void onCancelClick(final ConfirmDialog dialog) {
                            UcLoginStatisticsUtils.sendLoginPageEvent("yyxy", "cancel", "click", "", "");
                        }

                        @Override
                        public void onConfirmClick(final ConfirmDialog dialog) {
                            UcLoginStatisticsUtils.sendLoginPageEvent("yyxy", "confirm", "click", "", "");
                            // Checking the box fires its listener, so the agreement is also saved
                            // to `ProtocolCheckState` before login starts.
                            if (getProtocolCheckBox(AliPhoneNumberAuthActivity.this) != null) {
                                getProtocolCheckBox(AliPhoneNumberAuthActivity.this).setChecked(true);
                            }
                            requestLoginFrom(AliPhoneNumberAuthActivity.this);
                        }
                    }).show();

            UcLoginStatisticsUtils.sendLoginPageEvent("yyxy", "", "show", "", "");
        }
    }

    /**
     * Finishes whichever instance last set the static reference, which need not be the instance
     * the call came from.
     */
    public static void finishCurrent() {
        if (currentActivityRef != null) {
            final Activity currentActivity = currentActivityRef.get();

            if (currentActivity != null) {
                currentActivity.finish();
            }
        }
    }

    public static void requestLoginFrom(final AliPhoneNumberAuthActivity aliPhoneNumberAuthActivity) {
        aliPhoneNumberAuthActivity.requestLogin();
    }

    /**
     * For the UI option callback, this opens the other login page and then finishes the current
     * page through the static reference.
     */
    @Override
    public void clearEditText() {
        UserCenterSDK.getInstance().enterOtherLoginPage(this);

        finishCurrent();
    }

    /**
     * Both UI option callbacks below only delegate to `FastLoginManager`; this page keeps no
     * loading or navigation state of its own.
     */
    @Override
    public void enterNextPage() {
        FastLoginManager.getInstance().enterNextPage();

    }

    @Override
    public void hideLoadingDlg() {
       FastLoginManager.getInstance().hideLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the stack registration from `onCreate`. It runs for every instance, including one
        // that finished early because of bad extras.
        ActivityStackManager.getInstance().removeActivity(this);

        // Clearing drops the static reference when it still points at this instance, so
        // getCurrentActivity and finishCurrent then return or do nothing.
        if (currentActivityRef != null && currentActivityRef.get() == this) {
            currentActivityRef.clear();
            currentActivityRef = null;
        }
    }

}
