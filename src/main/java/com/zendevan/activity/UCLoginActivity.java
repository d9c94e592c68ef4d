/*
 * Runs the sign-in screen, which offers phone-code, password, WeChat and QQ login and shows one of
 * them at a time. The list of login types comes from the presenter, and its first entry decides
 * which layout is shown; the other entries appear as icons that switch the layout or start a
 * third-party login. User actions go to LoginPresenter, which reports back through the
 * LoginContract.LoginView methods here, such as onSendCodeSuccess, onLoginFailed and the
 * loading-dialog calls. A protocol checkbox, saved in ProtocolCheckPrefs, controls
 * isProtocolChecked and can bring up a dialog that lets the user accept the agreements. Setup must
 * run in order: bottomMode in onCreate, then the protocol views, then the login layouts, then the
 * phone listeners.
 */
package com.zendevan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendevan.ButtonStyler;
import com.zendevan.EmailValidator;
import com.zendevan.PressBackTwiceCallback;
import com.zendevan.R;
import com.zendevan.UserCenterSDK;
import com.zendevan.callback.ILoginCallBack;
import com.zendevan.callback.UiOptionActionCallBack;
import com.zendevan.config.UcDefaultConfig;
import com.zendevan.library1.UserCenterConfig;
import com.zendevan.library1.model.LoginModelV4;
import com.zendevan.library1.model.UcLoginType;
import com.zendevan.library1.statistics.UcLoginStatisticsUtils;
import com.zendevan.library1.util.ContextUtils;
import com.zendevan.library1.util.DataUtil;
import com.zendevan.library1.util.JsonUtils;
import com.zendevan.library1.util.NetworkUtils;
import com.zendevan.library1.util.UcLog;
import com.zendevan.listener.UcClickFastListener;
import com.zendevan.listener.UcClickFastSpan;
import com.zendevan.listener.UcOnLimitClickHelper;
import com.zendevan.listener.UcOnLimitClickListener;
import com.zendevan.manager.ActivityRegistry;
import com.zendevan.presenter.LoginPresenter;
import com.zendevan.presenter.LoginPresenterImpl;
import com.zendevan.presenter.ProtocolListener;
import com.zendevan.theme.ThemeManager;
import com.zendevan.ui.base.BaseActivity;
import com.zendevan.utils.ProtocolCheckPrefs;
import com.zendevan.utils.ResourceHelper;
import com.zendevan.utils.SpanBuilder;
import com.zendevan.utils.SpanItem;
import com.zendevan.utils.ToastHelper;
import com.zendevan.view.ConfirmDialog;
import com.zendevan.view.LoginContract;
import com.zendevan.view.MessageDialog;
import com.zendevan.view.PhoneEditText;
import com.zendevan.view.ProgressStateHelper;
import com.zendevan.view.ProtocolDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页面
 */
public class UCLoginActivity extends BaseActivity implements LoginContract.LoginView, UiOptionActionCallBack {

  /**
   * Shown only when more than one login type is configured. The icon layout beneath it is rebuilt
   * with one icon for each type except currentLoginType.
   */
  private View otherLoginWayLayout;
  private LinearLayout otherLoginIconLayout;
  private View accountLoginLayout; //账号密码登录页
  private View phoneLoginLayout; //手机号登录页
  private TextView protocolTextView;
  private View weChatLoginLayout;
  private View qqLoginLayout;
  private View weChatLoginButton;
  private View qqLoginButton;
  private TextView qqLoginText;

  private TextView weChatLoginText;
  private TextView accountLoginButton;
  private PhoneEditText phoneEditText;
  private Button phoneLoginButton;
  private EditText accountEditText;
  private TextView forgetPwdButton;
  private EditText passwordEditText;
  private ImageView clearPasswordImage;
  private ImageView passwordStateImage;
  private ImageView clearAccountImage;
  private ImageView clearPhoneImage;
  private CheckBox checkBox;
  private View checkBoxLayout;
  private View protocolLayout;
  private ImageView logoImage;

  /**
   * Created lazily by showLoadingDialog and replaced whenever it is not showing. It is dismissed
   * through ToastHelper in dismissLoadingDialog and again in onDestroy.
   */
  private Dialog loadingDialog;

  private boolean passwordVisible = false;  //是否显示明文密码
  /**
   * Set to true by initProtocolText. While false, isProtocolChecked returns true without looking
   * at the checkbox.
   */
  private boolean protocolRequired = true; //是否需要协议

  private LoginPresenter loginPresenter;
  /**
   * Built on the thread that constructs the activity, which is the main thread, so
   * resetCodeRunnable runs there. Its only delayed task is the send-code cooldown, and onDestroy
   * clears it.
   */
  private Handler handler = new Handler();
  /**
   * True for 5000 ms after onSendCodeSuccess. While it is set, the send-code button shows a
   * frequency toast and does not call the presenter.
   */
  private boolean codeSent = false;
  /**
   * Kept as one instance so that removeCallbacks in onSendCodeSuccess and onDestroy can find the
   * pending post and cancel it.
   */
  private Runnable resetCodeRunnable = this::resetWaitingCode;

  /**
   * The type whose layout is visible. sendPageEvent also uses it to choose the statistics page
   * name, so events report whichever type is current when they are sent.
   */
  private String currentLoginType;
  /**
   * Order matters: index 0 is the type shown first. The list is filled from the presenter, may be
   * reordered by updateLoginTypes, or is filled by getLoginTypes when nothing has been set.
   */
  private List<String> loginTypes;
  private View normalLoginDivider;
  private View thirdLoginDivider;
  /**
   * These are static, so every instance shares them. showProtocolDialog overwrites both on each
   * call before it uses them as the span range for the teenager link.
   */
  private static int teenagerSpanStart = 30;
  private static int teenagerSpanEnd = 43;
  /**
   * Read from the UI option in onCreate. It selects the bottom_* protocol views in initTopView and
   * makes setProtocolMargin switch dividers instead of setting a margin.
   */
  private boolean bottomMode = false;
  /**
   * Taken from the PHONE_FIRST extra. When it is non-empty, updateLoginTypes moves this value to
   * the front of loginTypes, so it is treated as a login type name.
   */
  private String firstPhone;

  /**
   * 跳转登录页
   */
  public static boolean start(Context context, String phoneFirst) {
    // A null context cannot start anything, so the method reports false and does not throw.
    if (context == null) {
      return false;
    }
    try {
      Intent intent = new Intent(context, UCLoginActivity.class);
      intent.putExtra("PHONE_FIRST", phoneFirst);
      // Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK,
      // so the flag is added only in that case.
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
      return true;
    } catch (Throwable t) {
      return false;
    }
  }

  //点击监听
  private UcOnLimitClickListener onLimitClickListener = new UcOnLimitClickListener() {
    @Override
    public void onClick(View v) {
      if (v == null) {
        return;
      }
      //账号密码登录
      if (v == accountLoginButton) {
        // The network check uses the SDK context. When it fails, a toast is shown and the
        // presenter is not called.
        if (!NetworkUtils.isNetworkConnected(UserCenterSDK.getInstance().getContext())) {
          ToastHelper.showNetworkError(UCLoginActivity.this);
        } else {
          if (loginPresenter != null) {
            loginPresenter.loginByAccount(getActivity(), 200);
          }
        }
      } else if (v == forgetPwdButton) {//忘记密码
        PwdGetByLocalActivity.start(UCLoginActivity.this);
        sendPageEvent("wjmm", "click");
      } else if (v == weChatLoginButton) { //微信登录
        if (!NetworkUtils.isNetworkConnected(UserCenterSDK.getInstance().getContext())) {
          ToastHelper.showNetworkError(UCLoginActivity.this);
        } else {
          if (loginPresenter != null) {
            loginPresenter.loginByWeChat(getActivity());
            // The "transfer" event is always sent after the presenter call. The login click event
            // is sent only if the checkbox is already ticked, and passing false means this check
            // never opens the protocol dialog.
            sendPageEvent("", "transfer");
            if (isProtocolChecked(false, null)) {
              sendPageEvent("login", "click");
            }
          }
        }
      } else if (v == qqLoginButton) { //qq登录
        if (!NetworkUtils.isNetworkConnected(UserCenterSDK.getInstance().getContext())) {
          ToastHelper.showNetworkError(UCLoginActivity.this);
        } else {
          if (loginPresenter != null) {
            loginPresenter.loginByQQ(getActivity());
            sendPageEvent("", "transfer");
            if (isProtocolChecked(false, null)) {
              sendPageEvent("login", "click");
            }
          }
        }
      } else if (v == clearPasswordImage) {
        passwordEditText.setText("");
      } else if (v == passwordStateImage) {
        if (passwordVisible) {
          passwordVisible = false;
          passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
          passwordStateImage.setImageResource(R.drawable.uc_login_password_hide);

        } else {
          passwordVisible = true;
          passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
          passwordStateImage.setImageResource(R.drawable.uc_login_password_display);
        }
        moveCursorToEnd();
      } else if (v.getId() == R.id.itemIconLayout) {
        handleLoginType(v.getTag());
      }
    }
  };

  /**
   * 初始化登录页面顶部视图
   */
  private void initTopView() {
    // Reads the SDK UI option for the back-icon visibility and the logo resource. It also binds
    // the protocol views that every later protocol method uses.
    UcDefaultConfig.UiOption uiOption = UserCenterSDK.getInstance().getUiOption();
    //返回按钮
    View tvClose = this.findViewById(R.id.backView);
    if (tvClose != null) {
      // INVISIBLE rather than GONE, so the hidden back button still keeps its space in the header.
      tvClose.setVisibility(uiOption.isNeedLoginBackIcon() ? View.VISIBLE : View.INVISIBLE);
      //返回按钮回调
      tvClose.setOnClickListener(this::onCloseClick);
    }
    logoImage = findViewById(R.id.ivLogo);
    //隐私协议显示
    if (!bottomMode) {
      protocolTextView = findViewById(R.id.tvProtocol);
      checkBox = findViewById(R.id.checkBox);
      checkBoxLayout = findViewById(R.id.checkBoxLayout);
      protocolLayout = findViewById(R.id.protocolLayout);
    } else {
      protocolTextView = findViewById(R.id.bottom_tvProtocol);
      checkBox = findViewById(R.id.bottom_checkBox);
      checkBoxLayout = findViewById(R.id.bottom_checkBoxLayout);
      protocolLayout = findViewById(R.id.bottom_protocolLayout);
    }
    normalLoginDivider = findViewById(R.id.normal_login_divider);
    thirdLoginDivider = findViewById(R.id.third_login_divider);

    logoImage.setImageResource(uiOption.getIconResId());

    // The protocol block is always made visible; only its position changes later, through
    // setProtocolMargin.
    protocolLayout.setVisibility(View.VISIBLE);
    initProtocolText();
  }

  /**
   * 关闭登录页面
   */
  private void onCloseClick(View view) {
    // The page is finished first, and then the close event and the callback's onCloseLoginPage are
    // sent.
    closePage();
    sendPageEvent("close", "click");
    ILoginCallBack loginCallBack = UserCenterSDK.getInstance().getLoginCallBack();
    if (loginCallBack != null) {
      loginCallBack.onCloseLoginPage();
    }
  }

  /**
   * 初始化隐私协议文字部分
   */
  private void initProtocolText() {
    // Each link span asks the SDK login callback to open its document and turns off the underline.
    // The statistics event is sent only when a callback is registered.
    UcClickFastSpan userProtocol = new UcClickFastSpan() {
      @Override
      public void onFastClick(View widget) {
        ILoginCallBack loginCallBack = UserCenterSDK.getInstance().getLoginCallBack();
        if (loginCallBack != null) {
          loginCallBack.onProtocolClick(
              UserCenterSDK.getInstance().getContext().getString(R.string.uc_login_protocol_str));
          UCLoginActivity.this.sendPageEvent("fwxy", "click");
        }
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        if (ds != null) {
          ds.setUnderlineText(false);
        }
      }
    };
    UcClickFastSpan privacyProtocol =
        new UcClickFastSpan() {
          @Override
          public void onFastClick(View widget) {
            ILoginCallBack loginCallBack = UserCenterSDK.getInstance().getLoginCallBack();
            if (loginCallBack != null) {
              loginCallBack.onPrivacyClick(UserCenterSDK.getInstance().getContext()
                  .getString(R.string.uc_login_privacy_str));
              UCLoginActivity.this.sendPageEvent("yszc", "click");
            }
          }

          @Override
          public void updateDrawState(TextPaint ds) {
            if (ds != null) {
              ds.setUnderlineText(false);
            }
          }
        };

    // The plain text colour is picked from the light or dark variant by ThemeManager. Link
    // segments always use the fixed blue protocol colour.
    int colorNormal =
        ResourceHelper.getColor(this, ThemeManager.getInstance().getColor(R.color.L_C021, R.color.D_C021));
    int colorLink = ResourceHelper.getColor(this, R.color.color_text_protocol_blue);

    // Builds the sentence in order: lead-in text, user-agreement link, a space, privacy link. The
    // optional links below are added after it, each preceded by a plain space.
    SpanBuilder promotionSpan = SpanBuilder.create()
        .append(new SpanItem()
            .setText(ResourceHelper.getString(R.string.uc_login_page_protocol_1))
            .setColor(colorNormal))
        .append(new SpanItem()
            .setText(ResourceHelper.getString(R.string.uc_login_page_protocol_2))
            .setColor(colorLink)
            .setClickSpan(userProtocol))
        .append(new SpanItem()
            .setText(" ")
            .setColor(colorNormal))
        .append(new SpanItem()
            .setText(ResourceHelper.getString(R.string.uc_login_page_protocol_4))
            .setColor(colorLink)
            .setClickSpan(privacyProtocol));
    // Config flags in UserCenterConfig decide whether the promotion link and the teenager link are
    // added. The same flags choose the text used later by showProtocolDialog.
    if (UserCenterConfig.supportPromotionCommitmentLetter) {
      UcClickFastSpan promotionCommitmentLetter = new UcClickFastSpan() {
        @Override
        public void onFastClick(View widget) {
          ILoginCallBack loginCallBack = UserCenterSDK.getInstance().getLoginCallBack();
          if (loginCallBack != null) {
            loginCallBack.onPromotionCommitmentLetterClick(UserCenterSDK.getInstance().getContext()
                .getString(R.string.uc_login_promotion_commitment_letter_str));
            UCLoginActivity.this.sendPageEvent("tgcnh", "click");
          }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          if (ds != null) {
            ds.setUnderlineText(false);
          }
        }
      };
      promotionSpan.append(new SpanItem()
          .setText(" ")
          .setColor(colorNormal))
          .append(new SpanItem()
              .setText(ResourceHelper.getString(R.string.uc_login_page_protocol_5))
              .setColor(colorLink)
              .setClickSpan(promotionCommitmentLetter));
    }
    if (UserCenterConfig.supportTeenagerLetter) {
      UcClickFastSpan teenagerCommitmentLetter = new UcClickFastSpan() {
        @Override
        public void onFastClick(View widget) {
          ILoginCallBack loginCallBack = UserCenterSDK.getInstance().getLoginCallBack();
          if (loginCallBack != null) {
            loginCallBack.onTeenagerLetterClick(UserCenterSDK.getInstance().getContext()
                .getString(R.string.uc_login_promotion_teenager_letter_str));
          }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          if (ds != null) {
            ds.setUnderlineText(false);
          }
        }
      };
      promotionSpan.append(new SpanItem()
          .setText(" ")
          .setColor(colorNormal))
          .append(new SpanItem()
              .setText("\n" + ResourceHelper.getString(R.string.uc_login_page_protocol_6))
              .setColor(colorLink)
              .setClickSpan(teenagerCommitmentLetter));
    }
    // LinkMovementMethod is what lets the click spans in the TextView react to taps. The
    // transparent highlight removes the coloured background that appears while a link is pressed.
    promotionSpan.applyTo(protocolTextView);
    protocolTextView.setMovementMethod(LinkMovementMethod.getInstance());
    protocolTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));
    protocolRequired = true;
    // A tap anywhere on the checkbox layout toggles the box and saves the new state. The initial
    // state is then restored from the saved preference.
    checkBoxLayout.setOnClickListener(this::onProtocolCheckClick);
    checkBox.setChecked(ProtocolCheckPrefs.isChecked());
  }

  /**
   * 初始化账号密码登录部分
   */
  private void initAccountView() {
    // Sets up the password form. The login button starts disabled and becomes enabled only while
    // both the account field and the password field are non-empty.
    weChatLoginButton = findViewById(R.id.btnWeChatLogin);
    qqLoginButton = findViewById(R.id.btnQQLogin);
    accountEditText = findViewById(R.id.accountEditText);
    passwordEditText = findViewById(R.id.passwordEditText);
    accountLoginButton = findViewById(R.id.loginBtn);
    clearPasswordImage = findViewById(R.id.clearPasswordImage);
    passwordStateImage = findViewById(R.id.passwordStateImage);
    clearAccountImage = findViewById(R.id.clearAccountImage);

    // The field starts masked with the hide icon, which matches passwordVisible starting as false.
    passwordEditText.setInputType(
        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    passwordStateImage.setImageResource(R.drawable.uc_login_password_hide);
    accountLoginButton.setEnabled(false);
    clearPasswordImage.setVisibility(View.INVISIBLE);

    ButtonStyler.applyStyle(this, accountLoginButton);

    // The saved account is filled in before the watchers are attached, so this setText does not
    // enable the button. For example, with a saved account and an empty password the button stays
    // disabled until a character is typed.
    String lastLoginAccount = DataUtil
        .getString(this, "KEY_LOGIN_ACCOUNTv3");
    if (!TextUtils.isEmpty(lastLoginAccount)) {
      accountEditText.setText(lastLoginAccount);
    }

    accountEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Both watchers recompute the enabled state through isAccountInputComplete, so editing
        // either field keeps the button in step.
        accountLoginButton.setEnabled(isAccountInputComplete());
        // The clear icon shows only while the field has focus and text. The account icon uses
        // GONE, while the password icon uses INVISIBLE so the row keeps its width.
        if (accountEditText.hasFocus() && !TextUtils.isEmpty(accountEditText.getText())) {
          clearAccountImage.setVisibility(View.VISIBLE);
        } else {
          clearAccountImage.setVisibility(View.GONE);
        }
      }
    });

    accountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(accountEditText.getText())) {
          clearAccountImage.setVisibility(View.VISIBLE);
        } else {
          clearAccountImage.setVisibility(View.GONE);
        }
      }
    });

    clearAccountImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        accountEditText.setText("");
      }
    });

    passwordEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        accountLoginButton.setEnabled(isAccountInputComplete());
        boolean showClearPasswordImage =
            passwordEditText.hasFocus() && !TextUtils.isEmpty(passwordEditText.getText());
        clearPasswordImage.setVisibility(showClearPasswordImage ? View.VISIBLE : View.INVISIBLE);
      }
    });
    passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        boolean showClearPasswordImage =
            hasFocus && !TextUtils.isEmpty(passwordEditText.getText());
        clearPasswordImage.setVisibility(showClearPasswordImage ? View.VISIBLE : View.INVISIBLE);
      }
    });

    // Every control here goes through UcOnLimitClickHelper to the shared listener. forgetPwdButton
    // must already have been found, which initViews does before it calls this method.
    accountLoginButton.setOnClickListener(new UcOnLimitClickHelper(onLimitClickListener));
    clearPasswordImage.setOnClickListener(new UcOnLimitClickHelper(onLimitClickListener));
    passwordStateImage.setOnClickListener(new UcOnLimitClickHelper(onLimitClickListener));
    weChatLoginButton.setOnClickListener(new UcOnLimitClickHelper(onLimitClickListener));
    qqLoginButton.setOnClickListener(new UcOnLimitClickHelper(onLimitClickListener));
    forgetPwdButton.setOnClickListener(new UcOnLimitClickHelper(onLimitClickListener));
  }

  /**
   * 初始化手机验证码登录部分
   */
  private void initPhoneView() {
    // Sets up the phone form and fills in the last saved phone. The phone watcher is attached
    // later in bindPhoneListeners, so validity is computed here directly for the prefilled value.
    phoneEditText = findViewById(R.id.etPhone);
    phoneLoginButton = findViewById(R.id.btnBinding);
    ButtonStyler.applyStyle(this, phoneLoginButton);
    String lastLoginPhone = DataUtil
        .getString(this, "KEY_LOGIN_PHONEv3");
    clearPhoneImage = findViewById(R.id.imgClearPhone);
    if (!TextUtils.isEmpty(lastLoginPhone)) {
      phoneEditText.setText(lastLoginPhone);
      phoneInvalid = !EmailValidator.isValid(lastLoginPhone);
      refreshPhoneButton();
    }
  }

  /**
   * True until the current phone text passes EmailValidator. refreshPhoneButton turns it into the
   * enabled state of the send-code button.
   */
  private boolean phoneInvalid = true;

  /**
   * 刷新发送验证码按钮
   */
  private void refreshPhoneButton() {
    phoneLoginButton.setEnabled(!phoneInvalid);
  }

  /**
   * 初始化事件
   */
  @Override
  public void bindEvent() {

  }


  /**
   * 刷新登录页其他登录类型图标布局
   */
  private void refreshOtherLoginIcons() {
    // Clears the icon row and rebuilds it, skipping the current type. For example, with types
    // [phone, password, wx] and current password, the icons shown are phone and wx.
    if (!ContextUtils.checkContext(this) || otherLoginIconLayout == null) {
      return;
    }
    otherLoginIconLayout.removeAllViews();
    List<String> loginTypeList = getLoginTypes();
    for (String itemType : loginTypeList) {
      if (TextUtils.equals(itemType, currentLoginType)) {
        continue;
      }
      addLoginIcon(itemType);
    }
  }

  /**
   * 添加登录类型布局
   */
  private void addLoginIcon(String loginType) {
    if (!ContextUtils.checkContext(this) || otherLoginIconLayout == null) {
      return;
    }
    View view = View.inflate(this, R.layout.uc_login_item_icon, null);
    view.findViewById(R.id.itemIconLayout)
        .setOnClickListener(new UcOnLimitClickHelper(onLimitClickListener));
    ImageView iconImage = view.findViewById(R.id.itemIconView);
    TextView iconText = view.findViewById(R.id.itemIconText);
    view.setTag(loginType);
    view.setOnClickListener(new UcOnLimitClickHelper(onLimitClickListener));
    if (TextUtils.equals(loginType, UcLoginType.PASSWORD.getTypeName())) {
      iconImage.setImageResource(R.drawable.uc_login_ic_password);
      iconText.setText(R.string.login_icon_account);
      otherLoginIconLayout.addView(view);
    } else if (TextUtils.equals(loginType, UcLoginType.QQ.getTypeName())) {
      iconImage.setImageResource(R.drawable.uc_login_ic_qq);
      iconText.setText(R.string.login_icon_qq);
      otherLoginIconLayout.addView(view);
    } else if (TextUtils.equals(loginType, UcLoginType.WX.getTypeName())) {
      iconImage.setImageResource(R.drawable.uc_login_ic_weixin);
      iconText.setText(R.string.login_icon_wechat);
      otherLoginIconLayout.addView(view);
    } else if (TextUtils.equals(loginType, UcLoginType.PHONE.getTypeName())) {
      iconImage.setImageResource(R.drawable.uc_login_ic_code);
      iconText.setText(R.string.login_icon_phone);
      otherLoginIconLayout.addView(view);
    }
  }

  /**
   * 刷新登录页第三方登录按钮上文案
   */
  private void updateLoginSpan(String loginType) {
    // WeChat and QQ show the same UI option text. An empty string hides the label with INVISIBLE,
    // and a null option hides both labels.
    UcDefaultConfig.UiOption option = UserCenterSDK.getInstance().getUiOption();
    if (option != null) {
      if (TextUtils.equals(loginType, UcLoginType.WX.getTypeName())) {
        if (TextUtils.isEmpty(option.getLoginSpanStr())) {
          weChatLoginText.setVisibility(View.INVISIBLE);
        } else {
          weChatLoginText.setText(option.getLoginSpanStr());
          weChatLoginText.setVisibility(View.VISIBLE);
        }
      } else if (TextUtils.equals(loginType, UcLoginType.QQ.getTypeName())) {
        if (TextUtils.isEmpty(option.getLoginSpanStr())) {
          qqLoginText.setVisibility(View.INVISIBLE);
        } else {
          qqLoginText.setText(option.getLoginSpanStr());
          qqLoginText.setVisibility(View.VISIBLE);
        }
      }
    } else {
      qqLoginText.setVisibility(View.INVISIBLE);
      weChatLoginText.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * 初始化登录页所有视图
   */
  private void initViews() {
    // The first entry of the login type list becomes the initial type. The layouts are then found,
    // both forms are prepared, and switchLoginView shows the chosen one.
    List<String> sss = getLoginTypes();
    UcLog.i("LoginActivity loginType list : " + JsonUtils.toJson(sss));
    currentLoginType = sss.get(0);

    otherLoginWayLayout = findViewById(R.id.otherLoginWayLayout);
    otherLoginIconLayout = findViewById(R.id.otherLoginIconLayout);
    accountLoginLayout = findViewById(R.id.accountLoginLayout);
    weChatLoginLayout = findViewById(R.id.weChatLoginLayout);
    qqLoginLayout = findViewById(R.id.qqLoginLayout);
    phoneLoginLayout = findViewById(R.id.phoneLoginLayout);
    weChatLoginText = findViewById(R.id.weChatLoginText);
    qqLoginText = findViewById(R.id.qqLoginText);
    forgetPwdButton = findViewById(R.id.forgetPwdBtn);
    initAccountView(); //初始化账号密码登录页
    initPhoneView();//初始化手机验证码登录页
    switchLoginView();//切换登录页
  }


  /**
   * 切换登录视图的显示
   */
  private void switchLoginView() {
    // Each branch sets the root background for its type, shows one form with its one action button
    // and hides the rest. A type it does not recognise falls back to the phone layout and
    // background.
    UcLog.i("LoginActivity default loginType : " + currentLoginType);
    if (currentLoginType == null) {
      return;
    }
    sendPageEvent("", "show");
    // Both margins are read as pixel offsets. Password and phone use the default margin without
    // the divider; WeChat and QQ use the third-party margin with the divider.
    int defaultProtocolHeight = getResources()
        .getDimensionPixelOffset(R.dimen.top_margin_protocol_login);
    int protocolThirdHeight = getResources()
        .getDimensionPixelOffset(R.dimen.top_margin_protocol_login_third_party);
    if (TextUtils.equals(currentLoginType, UcLoginType.PASSWORD.getTypeName())) { //密码登录
      ButtonStyler.setBackground(findViewById(R.id.login_root_view),
          UserCenterSDK.getInstance().getUiOption().getBackgroundConfig().getAccountBgRes());
      accountLoginLayout.setVisibility(View.VISIBLE);
      forgetPwdButton.setVisibility(View.VISIBLE);
      weChatLoginLayout.setVisibility(View.GONE);
      qqLoginLayout.setVisibility(View.GONE);
      phoneLoginLayout.setVisibility(View.GONE);
      accountLoginButton.setVisibility(View.VISIBLE);
      phoneLoginButton.setVisibility(View.GONE);
      qqLoginButton.setVisibility(View.GONE);
      weChatLoginButton.setVisibility(View.GONE);
      setProtocolMargin(defaultProtocolHeight, false);
    } else if (TextUtils.equals(currentLoginType, UcLoginType.WX.getTypeName())) {//微信登录
      ButtonStyler.setBackground(findViewById(R.id.login_root_view),
          UserCenterSDK.getInstance().getUiOption().getBackgroundConfig().getWxBgRes());
      accountLoginLayout.setVisibility(View.GONE);
      forgetPwdButton.setVisibility(View.GONE);
      weChatLoginLayout.setVisibility(View.VISIBLE);
      qqLoginLayout.setVisibility(View.GONE);
      phoneLoginLayout.setVisibility(View.GONE);
      accountLoginButton.setVisibility(View.GONE);
      phoneLoginButton.setVisibility(View.GONE);
      qqLoginButton.setVisibility(View.GONE);
      weChatLoginButton.setVisibility(View.VISIBLE);
      updateLoginSpan(UcLoginType.WX.getTypeName());
      setProtocolMargin(protocolThirdHeight, true);
    } else if (TextUtils.equals(currentLoginType, UcLoginType.QQ.getTypeName())) {//QQ登录
      ButtonStyler.setBackground(findViewById(R.id.login_root_view),
          UserCenterSDK.getInstance().getUiOption().getBackgroundConfig().getQqBgRes());
      accountLoginLayout.setVisibility(View.GONE);
      forgetPwdButton.setVisibility(View.GONE);
      weChatLoginLayout.setVisibility(View.GONE);
      qqLoginLayout.setVisibility(View.VISIBLE);
      phoneLoginLayout.setVisibility(View.GONE);
      accountLoginButton.setVisibility(View.GONE);
      phoneLoginButton.setVisibility(View.GONE);
      qqLoginButton.setVisibility(View.VISIBLE);
      weChatLoginButton.setVisibility(View.GONE);
      updateLoginSpan(UcLoginType.QQ.getTypeName());
      setProtocolMargin(protocolThirdHeight, true);
    } else if (TextUtils.equals(currentLoginType, UcLoginType.PHONE.getTypeName())) { //手机登录
      ButtonStyler.setBackground(findViewById(R.id.login_root_view),
          UserCenterSDK.getInstance().getUiOption().getBackgroundConfig().getPhoneBgRes());
      accountLoginLayout.setVisibility(View.GONE);
      forgetPwdButton.setVisibility(View.GONE);
      weChatLoginLayout.setVisibility(View.GONE);
      qqLoginLayout.setVisibility(View.GONE);
      phoneLoginLayout.setVisibility(View.VISIBLE);
      accountLoginButton.setVisibility(View.GONE);
      phoneLoginButton.setVisibility(View.VISIBLE);
      qqLoginButton.setVisibility(View.GONE);
      weChatLoginButton.setVisibility(View.GONE);

      setProtocolMargin(defaultProtocolHeight, false);
    } else {
      ButtonStyler.setBackground(findViewById(R.id.login_root_view),
          UserCenterSDK.getInstance().getUiOption().getBackgroundConfig().getPhoneBgRes());
      accountLoginLayout.setVisibility(View.GONE);
      forgetPwdButton.setVisibility(View.GONE);
      weChatLoginLayout.setVisibility(View.GONE);
      qqLoginLayout.setVisibility(View.GONE);
      phoneLoginLayout.setVisibility(View.VISIBLE);
      accountLoginButton.setVisibility(View.GONE);
      phoneLoginButton.setVisibility(View.VISIBLE);
      qqLoginButton.setVisibility(View.GONE);
      weChatLoginButton.setVisibility(View.GONE);

      setProtocolMargin(defaultProtocolHeight, false);
    }

    //刷新其他登录方式
    List<String> loginTypeList = getLoginTypes();
    // The other-ways row is shown only when there is more than one type. A list holding only phone
    // hides it and leaves no icons to switch with.
    if (loginTypeList.size() > 1) {
      otherLoginWayLayout.setVisibility(View.VISIBLE);
      refreshOtherLoginIcons();
    } else {
      otherLoginWayLayout.setVisibility(View.GONE);
    }
  }

  /**
   * 设置隐私协议文字距上一个控件的高度
   */
  private void setProtocolMargin(int mTopMargin, boolean showDivider) {
    // In bottom mode only the dividers change and the margin is ignored. Otherwise only the top
    // margin is set, and only if the layout params are margin params; any other kind is logged and
    // left unchanged.
    if (bottomMode) {
      if (thirdLoginDivider != null) {
        thirdLoginDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
      }
      if (normalLoginDivider != null) {
        normalLoginDivider.setVisibility(showDivider ? View.GONE : View.VISIBLE);
      }
    } else if (protocolLayout != null) {
      ViewGroup.LayoutParams layoutParams = protocolLayout.getLayoutParams();
      if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) layoutParams;
        mlp.topMargin = mTopMargin;
        protocolLayout.setLayoutParams(mlp);
      } else {
        UcLog.i("protocol layout params is null or cannot cast to MarginLayoutParams");
      }
    }
  }

  @Override
  public int provideContentView() {
    return R.layout.uc_activity_layout_login;
  }

  @Override
  public void onHandleArguments(@NonNull Bundle arguments) {
    super.onHandleArguments(arguments);
    // The extra may be missing, in which case firstPhone is null and onViewInitialized skips the
    // reordering.
    firstPhone = arguments.getString("PHONE_FIRST");
  }

  @Override
  public void onViewInitialized() {
    // The presenter and the login types are created only once, even if this method runs again.
    // initTopView must come before initViews, because switchLoginView uses the protocol views and
    // dividers, and bindPhoneListeners needs the views that initPhoneView found.
    if (loginPresenter == null) {
      loginPresenter = new LoginPresenterImpl(this);
      loginTypes = loginPresenter.getLoginTypes();
      if (!TextUtils.isEmpty(firstPhone)) {
        updateLoginTypes(loginTypes, firstPhone);
      }
    }
    initTopView();
    initViews();
    bindPhoneListeners();
    ActivityRegistry.getInstance().register(this);
  }

  /**
   * QQ and WeChat icons start the third-party login directly, with their own click events and no
   * "transfer" event. Phone and password icons re-read the checkbox from the saved preference and
   * switch the layout.
   */
  private void handleLoginType(Object tag) {
    if (!(tag instanceof String)) {
      return;
    }
    String type = (String) tag;
    if (TextUtils.equals(type, UcLoginType.QQ.getTypeName())) {
      if (!NetworkUtils.isNetworkConnected(UserCenterSDK.getInstance().getContext())) {
        ToastHelper.showNetworkError(this);
      } else {
        if (loginPresenter != null) {
          loginPresenter.loginByQQ(getActivity());
          if (isProtocolChecked(false, null)) {
            sendPageEvent("qq", "click");
          }
        }
      }
    } else if (TextUtils.equals(type, UcLoginType.WX.getTypeName())) {
      if (!NetworkUtils.isNetworkConnected(UserCenterSDK.getInstance().getContext())) {
        ToastHelper.showNetworkError(this);
      } else {
        if (loginPresenter != null) {
          loginPresenter.loginByWeChat(getActivity());
          if (isProtocolChecked(false, null)) {
            sendPageEvent("wx", "click");
          }
        }
      }
    } else if (TextUtils.equals(type, UcLoginType.PHONE.getTypeName())) {
      checkBox.setChecked(ProtocolCheckPrefs.isChecked());
      currentLoginType = type;
      switchLoginView();
      // The event is sent after the switch, so it goes out under the phone page name. The password
      // branch sends its event before switching, under the page name of the previous type.
      sendPageEvent("sjh", "click");
    } else if (TextUtils.equals(type, UcLoginType.PASSWORD.getTypeName())) {
      checkBox.setChecked(ProtocolCheckPrefs.isChecked());
      sendPageEvent("mm", "click");
      currentLoginType = type;
      switchLoginView();
    }
  }

  /**
   * Keeps phoneInvalid and the clear icon in step with the text, and throttles the send-code
   * button through codeSent.
   */
  private void bindPhoneListeners() {
    phoneEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
          String phoneStr = null;
          // Spaces are removed before validation. Text made only of spaces, such as three blanks,
          // becomes empty, so it is treated as invalid and the clear icon is hidden.
          if (!TextUtils.isEmpty(s.toString().replaceAll(" ", ""))) {
            phoneStr = s.toString().replaceAll(" ", "");
          }
          if (!TextUtils.isEmpty(phoneStr)) {
            phoneInvalid = !EmailValidator.isValid(phoneStr.toString());
            clearPhoneImage.setVisibility(View.VISIBLE);
          } else {
            phoneInvalid = true;
            clearPhoneImage.setVisibility(View.GONE);
          }
        } else {
          phoneInvalid = true;
          clearPhoneImage.setVisibility(View.GONE);
        }
        refreshPhoneButton();
      }
    });
    clearPhoneImage.setOnClickListener(new UcClickFastListener() {
      @Override
      public void onFastClick(View v) {
        phoneEditText.setText("");
      }
    });
    phoneLoginButton.setOnClickListener(new UcClickFastListener() {
      @Override
      public void onFastClick(View v) {
        if (codeSent) {
          ToastHelper.showToast(UCLoginActivity.this, R.string.uc_verityCode_frequency);
        } else {
          if ((loginPresenter != null) && (phoneEditText != null)) {
            // A null or empty phone is sent as an empty string, which leaves it to the presenter
            // to reject.
            CharSequence needPhone = phoneEditText.getPhoneText();
            if (TextUtils.isEmpty(needPhone)) {
              needPhone = "";
            }
            loginPresenter.sendVerifyCode(UCLoginActivity.this, needPhone.toString(), "", "", "");
          }
        }
      }

    });
    phoneEditText.setOnFocusChangeListener(this::updatePhoneClearVisibility);

  }

  /**
   * Visibility changes only when there is text. With empty text the icon is left as the watcher
   * set it, which is GONE.
   */
  private void updatePhoneClearVisibility(View view, boolean focus) {
    if (!TextUtils.isEmpty(phoneEditText.getPhoneText())) {
      if (clearPhoneImage != null) {
        clearPhoneImage.setVisibility(focus ? View.VISIBLE : View.GONE);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (loginPresenter != null) {
      loginPresenter.onActivityResult(requestCode, resultCode, data);
    }
    if (requestCode == 105
        || requestCode == 100) {
      if (data != null) {
        LoginModelV4 mLocalLoginModel = (LoginModelV4) data
            .getSerializableExtra("loginmodelv4");
        boolean clearAccount = data.getBooleanExtra("canSkip", false);
        if (clearAccount) {
          // 可跳过时清空processData后继续登录
          mLocalLoginModel.processData = null;
          loginPresenter.loginWithModel(mLocalLoginModel,
              data.getIntExtra("loginType", 0));
        }
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ToastHelper.dismissDialog(loadingDialog);
    ActivityRegistry.getInstance().unregister(this);
    if (loginPresenter != null) {
      loginPresenter.removeCallBack();
    }
    handler.removeCallbacks(resetCodeRunnable);
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * Starts at 0, so the first back press always counts as more than 3000 ms since the last one and
   * shows the hint.
   */
  private long lastBackPressTime = 0;

  @Override
  public void onBackPressed() {
    //两次返回
    PressBackTwiceCallback pressBackTwiceCallback = UserCenterSDK.getInstance().getPressBackTwiceCallback();
    if (pressBackTwiceCallback != null) {
      // 两次返回处理
      long currentTime = System.currentTimeMillis();
      if (currentTime - lastBackPressTime >= 3000) {
        ProgressStateHelper.makeText(this,
            getString(R.string.login_back_press_twice), Toast.LENGTH_SHORT).show();
        lastBackPressTime = currentTime;
      } else {
        pressBackTwiceCallback.onPressBackTwice();
        super.onBackPressed();
      }
    } else {
      // 不开启两次返回回调 按原来方式处理
      super.onBackPressed();
      //返回回调
      ILoginCallBack loginCallBack = UserCenterSDK.getInstance().getLoginCallBack();
      if (loginCallBack != null) {
        loginCallBack.onCloseLoginPage();
      }
    }
  }

  @Override
  public boolean isFullScreen() {
    return false;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // bottomMode is read before super.onCreate. It must be set before initTopView chooses which
    // protocol views to bind.
    bottomMode = UserCenterSDK.getInstance().getUiOption().getSetUpBottom();
    super.onCreate(savedInstanceState);
    UcLoginStatisticsUtils.sendLoginPageEvent("dlbg", "all", "show");
    UcLoginStatisticsUtils.sendLoginPageEvent("dlbg", "ym", "show");
  }

  @Override
  public void initStatusBar() {

  }

  @Override
  public void performDataRequest() {

  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (loginPresenter != null) {
      loginPresenter.onResume();
    }
  }

  @Override
  public void onLoginFailed(int code, String msg) {
    showErrorDialog(msg);
  }

  /**
   * Skipped when the context check fails. An empty message falls back to the generic login-failed
   * string.
   */
  private void showErrorDialog(String msg) {
    if (!ContextUtils.checkContext(this)) {
      return;
    }
    MessageDialog dialog = MessageDialog.create(this);
    if (TextUtils.isEmpty(msg)) {
      dialog.setMessage(R.string.uc_login_failed);
    } else {
      dialog.setMessage(msg);
    }
    dialog.show();
  }

  @Override
  public void showPasswordErrorDialog(String msg) {
    if (!ContextUtils.checkContext(this)) {
      return;
    }
    ConfirmDialog dialog = ConfirmDialog.create(this);
    if (TextUtils.isEmpty(msg)) {
      dialog.setMessage(R.string.uc_login_failed);
    } else {
      dialog.setMessage(msg);
    }
    dialog.setLeftText(R.string.uc_dialog_ensure);
    dialog.setRightText(R.string.uc_dialog_findPassword);
    dialog.setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
      @Override
      public void onRightClick(ConfirmDialog t) {
        t.dismiss();
        PwdGetByLocalActivity.start(UCLoginActivity.this);
      }

      @Override
      public void onLeftClick(ConfirmDialog t) {
        t.dismiss();
      }
    });
    dialog.show();
  }

  @Override
  public void onSendCodeSuccess() {
    if (!ContextUtils.checkContext(this)) {
      return;
    }
    if ((phoneEditText == null) || (loginPresenter == null)) {
      return;
    }
    CharSequence phone = phoneEditText.getPhoneText();
    LoginVerifyCodeActivity.start(this, TextUtils.isEmpty(phone) ? "" : phone.toString());
    codeSent = true;
    handler.removeCallbacks(resetCodeRunnable);
    handler.postDelayed(resetCodeRunnable, 5000);
  }

  private void resetWaitingCode() {
    codeSent = false;
  }

  /**
   * 显示加载分等待框
   */
  @Override
  public void showLoadingDialog(String msg) {
    if (loadingDialog == null || !loadingDialog.isShowing()) {
      loadingDialog = ToastHelper.createLoadingDialog(this, msg);
    }
    if (loadingDialog != null && !loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  @Override
  public void dismissLoadingDialog() {
    ToastHelper.dismissDialog(loadingDialog);
  }

  @Override
  public void closePage() {
    finish();
  }

  @Override
  public void enterNextPage() {
    hideLoadingDlg();
  }

  @Override
  public void hideLoadingDlg() {
    if (!ContextUtils.checkContext(this)) {
      return;
    }
    dismissLoadingDialog();
  }

  //复选框是否选中
  @Override
  public boolean isProtocolChecked(boolean isShow, ProtocolListener protocolDataLisenter) {
    if (!protocolRequired) {
      return true;
    }
    if (checkBox == null) {
      return false;
    }
    if (!checkBox.isChecked()) {
      if (isShow) {
        showProtocolDialog(protocolDataLisenter);
      }
      return false;
    }
    return true;
  }

  //是否选中
  private void onProtocolCheckClick(View view) {
    toggleProtocolCheck();
  }

  /**
   * Flips the checkbox and saves the new value, so initProtocolText and handleLoginType restore it
   * later. A missing checkbox does nothing.
   */
  private void toggleProtocolCheck() {
    if (checkBox != null) {
      boolean newCheckStatus = !checkBox.isChecked();
      checkBox.setChecked(newCheckStatus);
      ProtocolCheckPrefs.setChecked(newCheckStatus);
    }
  }

  //弹出底部协议框
  private void showProtocolDialog(ProtocolListener protocolDataLisenter) {
    if (!ContextUtils.checkContext(this)) {
      return;
    }
    //service protocol
    String protocol = getString(R.string.protocol_content);
    if (UserCenterConfig.supportPromotionCommitmentLetter) {
      protocol = getString(R.string.protocol_content_2);
    }
    if (UserCenterConfig.supportTeenagerLetter) {
      protocol = getString(R.string.protocol_content_3);
      teenagerSpanStart = 30;
      teenagerSpanEnd = 43;
      if (UserCenterConfig.supportPromotionCommitmentLetter) {
        teenagerSpanStart = 38;
        teenagerSpanEnd = 51;
        protocol = getString(R.string.protocol_content_all);
      }
    }
    // The link spans use fixed character offsets into the chosen string, so editing a string
    // resource means changing these offsets. SpannableStringBuilder throws if a span end is past
    // the text length.
    SpannableStringBuilder protocolSpannableStr = new SpannableStringBuilder(protocol);
    protocolSpannableStr.setSpan(new UcClickFastSpan() {
      @Override
      public void onFastClick(@NonNull View widget) {
        if (protocolDataLisenter != null) {
          protocolDataLisenter
              .onProtocolClick(getString(R.string.login_user_protocol_title), "");
        }
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(getResources().getColor(R.color.login_private_protocol_title_color));
      }
    }, 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    protocolSpannableStr.setSpan(new UcClickFastSpan() {
      @Override
      public void onFastClick(@NonNull View widget) {
        if (protocolDataLisenter != null) {
          protocolDataLisenter
              .onProtocolClick(getString(R.string.login_private_protocol_title), "");
        }
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(getResources().getColor(R.color.login_private_protocol_title_color));
      }
    }, 23, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    if (UserCenterConfig.supportPromotionCommitmentLetter) {
      protocolSpannableStr.setSpan(new UcClickFastSpan() {
        @Override
        public void onFastClick(@NonNull View widget) {
          if (protocolDataLisenter != null) {
            protocolDataLisenter
                .onProtocolClick(getString(R.string.uc_login_page_protocol_5), "");
          }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
          ds.setUnderlineText(false);
          ds.setColor(getResources().getColor(R.color.login_private_protocol_title_color));
        }
      }, 30, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (UserCenterConfig.supportTeenagerLetter) {
      protocolSpannableStr.setSpan(new UcClickFastSpan() {
        @Override
        public void onFastClick(@NonNull View widget) {
          if (protocolDataLisenter != null) {
            protocolDataLisenter
                .onProtocolClick(getString(R.string.uc_login_page_protocol_6), "");
          }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
          ds.setUnderlineText(false);
          ds.setColor(getResources().getColor(R.color.login_private_protocol_title_color));
        }
      }, teenagerSpanStart, teenagerSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }
    ProtocolDialog dialog = ProtocolDialog.create(this);
    // The dialog cannot be closed by touching outside it or by the back key, so the user must
    // choose cancel or agree.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    dialog
        .setTitle(getString(R.string.protocol_title))
        .setTitleColor(getResources().getColor(R.color.bt_code_enable_textColor))
        .setContent(protocolSpannableStr)
        .setContentSize(16)
        .setContentColor(getResources().getColor(R.color.bt_code_enable_textColor))
        .setCancelText(getString(R.string.protocol_cancel))
        .setCancelColor(getResources().getColor(R.color.bt_code_enable_textColor))
        .setConfirmText(getString(R.string.protocol_agree))
        .setConfirmColor(getResources().getColor(R.color.login_private_protocol_title_color))
        .setOnButtonClickListener(new ProtocolDialog.OnButtonClickListener() {
          @Override
          public void onCancel(ProtocolDialog t) {
            UcLoginStatisticsUtils.sendLoginPageEvent("yyxy", "cancel", "click", "", "");
            if (protocolDataLisenter != null) {
              protocolDataLisenter.onCancel();
            }
          }

          @Override
          public void onConfirm(ProtocolDialog t) {
            UcLoginStatisticsUtils.sendLoginPageEvent("yyxy", "confirm", "click", "", "");
            if (protocolDataLisenter != null) {
              toggleProtocolCheck();
              protocolDataLisenter.onAgree();
            }
          }
        }).show();
    UcLoginStatisticsUtils.sendLoginPageEvent("yyxy", "", "show", "", "");
  }

  @Override
  public String getAccount() {
    if (accountEditText != null) {
      Editable text = accountEditText.getText();
      if (!TextUtils.isEmpty(text)) {
        return text.toString();
      }
    }
    return "";
  }

  @Override
  public String getPassword() {
    if (passwordEditText != null) {
      Editable text = passwordEditText.getText();
      if (!TextUtils.isEmpty(text)) {
        return text.toString();
      }
    }
    return "";
  }

  @Override
  public boolean checkPhone() {
    if (!ContextUtils.checkContext(this)) {
      return false;
    }
    if (phoneEditText == null) {
      return false;
    }
    if (TextUtils.isEmpty(phoneEditText.getPhoneText())) {
      ProgressStateHelper
          .makeText(UserCenterSDK.getInstance().getContext(), R.string.uc_login_phone_fail)
          .show();
      return false;
    }
    if ((phoneEditText.getPhoneText() != null)
        && EmailValidator.isValid(phoneEditText.getPhoneText().toString())) {
      return EmailValidator.isValid(phoneEditText.getPhoneText().toString());
    }
    showErrorDialog("手机号错误，请重新输入");
    return false;
  }

  //获取手机号
  @Override
  public String getPhone() {
    // Returns the PhoneEditText text, or an empty string when the field is missing or empty.
    String phone = "";
    if (phoneEditText != null) {
      CharSequence text = phoneEditText.getPhoneText();
      if (!TextUtils.isEmpty(text)) {
        phone = text.toString();
      }
    }
    return phone;
  }

  @Override
  public boolean isAccountInputComplete() {
    if ((accountEditText != null) && (passwordEditText != null)) {
      Editable account = accountEditText.getText();
      Editable password = passwordEditText.getText();
      return !TextUtils.isEmpty(account) &&
          !TextUtils.isEmpty(password);
    }
    return false;
  }

  @Override
  public void sendPageEvent(String eventKey, String action, String num) {
    UcLoginStatisticsUtils
        .sendLoginPageEvent(UcLoginStatisticsUtils.getLoginPageName(currentLoginType), eventKey,
            action, num, "");
  }

  @Override
  public void sendPageEvent(String eventKey, String action) {
    UcLoginStatisticsUtils
        .sendLoginPageEvent(UcLoginStatisticsUtils.getLoginPageName(currentLoginType), eventKey,
            action, "", "");
  }

  @Override
  public void clearEditText() {
    if (phoneEditText != null) {
      phoneEditText.setText("");
    }
    if (accountEditText != null) {
      accountEditText.setText("");
    }
    if (passwordEditText != null) {
      passwordEditText.setText("");
    }
  }

  private void moveCursorToEnd() {
    // Runs only when there is text, and places the caret at its length, just after the last
    // character.
    if (passwordEditText != null && passwordEditText.getText() != null && !TextUtils
        .isEmpty(passwordEditText.getText().toString())) {
      String txt = passwordEditText.getText().toString();
      int len = txt.length();
      passwordEditText.setSelection(len);
    }
  }

  public List<String> getLoginTypes() {
    // When nothing has been set, the default single-entry phone list is stored, so later calls
    // return that same list.
    if (loginTypes == null) {
      loginTypes = new ArrayList<>();
      //默认手机登录
      loginTypes.add(UcLoginType.PHONE.getTypeName());
    }
    return loginTypes;
  }

  private void updateLoginTypes(List<String> originList, String specifiedLoginType) {
    // The specified type is moved to the front and the order of the rest is kept. For example,
    // [password, phone, wx] with wx gives [wx, password, phone]. A value not in the list is still
    // put first, and switchLoginView then shows the phone layout for it. A null or empty list
    // gives [phone].
    List<String> sourceList = new ArrayList<>();
    if (originList == null || originList.size() == 0) {
      sourceList.add(UcLoginType.PHONE.getTypeName());
      loginTypes = sourceList;
      return;
    }
    for (String itemType : originList) {
      if (!TextUtils.equals(itemType, specifiedLoginType)) {
        sourceList.add(itemType);
      }
    }
    sourceList.add(0, specifiedLoginType);
    loginTypes = sourceList;
  }
}
