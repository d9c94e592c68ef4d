// Stand-in for the 2345 user-center SDK (a sign-in service, not served): its entry: init, the session (kept in preferences Cookie,
// syncCodeV4, fpV4 and ticketV4, and in UserCenterConfig), the user, the callbacks and the routes to the account
// screens. The sign-in server behind it is standin.SignInServer.
package com.zendevan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.zendevan.activity.UCLoginActivity;
import com.zendevan.callback.ILoginCallBack;
import com.zendevan.callback.ILoginStatusFailureCallBack;
import com.zendevan.callback.UcBindPhoneCallback;
import com.zendevan.callback.UserInfoRequestCallBack;
import com.zendevan.callback.UserLoginOutRequestCallBack;
import com.zendevan.config.UcDefaultConfig;
import com.zendevan.fastlogin.FastLoginManager;
import com.zendevan.fastverify.ali.AliPhoneNumberAuthActivity;
import com.zendevan.func.UserCenterSDKApi;
import com.zendevan.library1.UserCenterConfig;
import com.zendevan.library1.model.LoginModelV4;
import com.zendevan.library1.model.UcLoginType;
import com.zendevan.library1.model.User;
import com.zendevan.library1.util.DataUtil;
import com.zendevan.library1.util.ToastUtils;
import com.zendevan.manager.ActivityRegistry;
import java.util.ArrayList;
import java.util.List;

public final class UserCenterSDK {
    private static final UserCenterSDK INSTANCE = new UserCenterSDK();
    private Context context;
    private ILoginCallBack loginCallBack;
    private AutoLoginCallback autoLoginCallback;
    private UserInfoChangedCallback userInfoChangedCallback;
    private ILoginStatusFailureCallBack statusFailureCallBack;
    private UserAccountCancelCallback accountCallback;
    private UcDefaultConfig.UiOption uiOption = new UcDefaultConfig.UiOption();
    private List<UcLoginType> loginTypes = new ArrayList<>();
    public User user;

    public static UserCenterSDK getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setSaveUserProtocolStatus(boolean login, boolean fastLogin) {
    }

    public void init(Application application, UcDefaultConfig config, UcInitCallBack callBack) {
        if (config.projectId == null || config.projectId.isEmpty()) {
            callBack.initResult(-1, "app_project_id is empty");
            return;
        }
        context = application;
        uiOption = config.uiOption;
        loginTypes = config.loginTypes;
        UserCenterConfig.WECHAT_APP_ID = config.weChatId;
        UserCenterConfig.syncCode = config.syncCode;
        UserCenterConfig.fp = config.token;
        UserCenterConfig.ticket = config.ticket;
        callBack.initResult(200, "success");
    }

    public void updateAccountV4(Context context, String tokenV4, String syncCode, String ticket, String cookie) {
        DataUtil.saveSharePreData(context, "fpV4", tokenV4);
        DataUtil.saveSharePreData(context, "syncCodeV4", syncCode);
        DataUtil.saveSharePreData(context, "ticketV4", ticket);
        DataUtil.saveSharePreData(context, "Cookie", cookie);
        UserCenterConfig.fp = tokenV4;
        UserCenterConfig.syncCode = syncCode;
        UserCenterConfig.ticket = ticket;
    }

    public void signOut() {
        if (context != null) updateAccountV4(context, null, null, null, null);
        user = null;
    }

    public void setAutoLoginCallback(AutoLoginCallback callback) {
        autoLoginCallback = callback;
    }

    /** Signs in again with a saved session; the answer goes to the auto-login callback. */
    public void autoLogin(Activity activity, String cookie, String syncCode, String token, String ticket) {
        AutoLoginCallback callback = autoLoginCallback;
        if (ticket == null || ticket.isEmpty()) {
            callback.autoLoginFailResult(-1, "no saved session");
            return;
        }
        UserCenterSDKApi.get().send("autoLogin", LoginModelV4::from, d -> {
            LoginModelV4 m = (LoginModelV4) d;
            user = m.user;
            callback.autoLoginResultSuccess(200, m.cookie, m.syncCode, m.fp, m.ticket, m.user);
        }, callback::autoLoginFailResult, "ticket", ticket);
    }

    public void requestUserInfoV4(UserInfoRequestCallBack callBack) {
        UserCenterSDKApi.get().send("userInfo", User::from, d -> {
            user = (User) d;
            callBack.onSuccess(user);
        }, callBack::onFail);
    }

    public void loginOut(UserLoginOutRequestCallBack callBack) {
        UserCenterSDKApi.get().send("logout", null, d -> callBack.onResult(true), callBack::onFail);
    }

    /** A session the server no longer knows is reported to the host. */
    public void checkStatus(int code, String message) {
        if (code == 403 && UserCenterConfig.ticket != null && statusFailureCallBack != null) {
            statusFailureCallBack.onStatusFailure(code, message);
        }
    }

    public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
        userInfoChangedCallback = callback;
    }

    public UserInfoChangedCallback getUserInfoChangedCallback() {
        return userInfoChangedCallback;
    }

    public void setAccountCallback(UserAccountCancelCallback callback) {
        accountCallback = callback;
    }

    public UserAccountCancelCallback getAccountCallback() {
        return accountCallback;
    }

    public List<UcLoginType> getLoginTypes() {
        return loginTypes;
    }

    /** The host sets no back-twice callback here, so back closes the login page at once. */
    public PressBackTwiceCallback getPressBackTwiceCallback() {
        return null;
    }

    /** A sign-in on the login pages: the last account is kept to fill them next time, the host is told, the pages close. */
    public void loginSucceeded(LoginModelV4 model) {
        user = model.user;
        DataUtil.saveSharePreData(context, "KEY_LOGIN_ACCOUNTv3", model.user.username);
        DataUtil.saveSharePreData(context, "KEY_LOGIN_PHONEv3", model.user.phone);
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccessV4(model.cookie, model.fp, model.syncCode, model.ticket, model.user, model.userType);
        }
        ActivityRegistry.getInstance().finishAll();
    }

    public UcDefaultConfig.UiOption getUiOption() {
        return uiOption;
    }

    /** The host sets no bind-phone callback here, so the screens show their own dialogs. */
    public UcBindPhoneCallback getBindPhoneCallback() {
        return null;
    }

    public void setLoginStatusFailureCallBack(ILoginStatusFailureCallBack callBack) {
        statusFailureCallBack = callBack;
    }

    public ILoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public void toLoginActivity(Activity activity, boolean phoneFirst, boolean fastVerify, ILoginCallBack callBack) {
        loginCallBack = callBack;
        LoginPhoneInfo phoneInfo = FastLoginManager.getInstance().getPhoneInfo();
        if (fastVerify && phoneInfo != null) {
            AliPhoneNumberAuthActivity.launch(activity, phoneInfo);
        } else {
            UCLoginActivity.start(activity, phoneFirst ? UcLoginType.PHONE.getTypeName() : null);
        }
    }

    /** From the one-tap page to the other ways to sign in. */
    public void enterOtherLoginPage(Activity activity) {
        UCLoginActivity.start(activity, null);
    }

    public void toModifyNicknameActivity() {
        open(context, "nickname.ModifyNicknameActivity", null, null);
    }

    /** Opens the change screen when the server has an email for the user, else the bind screen. */
    public void toBindEmailActivity(Activity activity) {
        withUser(u -> {
            if (!u.email.isEmpty()) {
                open(activity, "activity.ModifyBindedEmailByEmailActivity", "extra_email", u.email);
            } else {
                open(activity, "activity.BindEmailActivity", null, null);
            }
        });
    }

    public void toBindPhoneActivity(Activity activity) {
        withUser(u -> {
            if (!u.phone.isEmpty()) {
                open(activity, "activity.ModifyBindedPhoneActivity", "phone", u.phone);
            } else {
                open(activity, "activity.BindPhoneActivity", null, null);
            }
        });
    }

    /** The user as the server has it now; when it cannot be asked (signed out, say), the user is told and nothing opens. */
    private void withUser(java.util.function.Consumer<User> then) {
        UserCenterSDKApi.get().send("userInfo", User::from, d -> then.accept(user = (User) d),
                (code, message) -> ToastUtils.showShortToast(message));
    }

    public void toAllAccountActivity() {
        open(context, "activity.AllAccountActivity", null, null);
    }

    public void toCancelAccountActivity() {
        open(context, "activity.AccountLogoffEntranceActivity", null, null);
    }

    public void toChangePasswordActivity() {
        open(context, "activity.ChangePasswordActivity", null, null);
    }

    public void toChangeAvatar(Activity activity, String path) {
        open(activity, "activity.ChangeAvatarActivity", "path", path);
    }

    private static void open(Context from, String screen, String key, String value) {
        Intent intent = new Intent().setClassName(from, "com.zendevan." + screen);
        if (key != null) intent.putExtra(key, value);
        if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }
}
