// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the login page's presenter. Once the protocol box is ticked (or agreed to in
// its dialog) it signs in by account and password, sends the code for a phone sign-in (LoginVerifyCodeActivity takes it),
// or signs in through WeChat (WxThirdPartLogin). QQ has no SDK here and is refused.
package com.zendevan.presenter;

import android.app.Activity;
import android.content.Intent;
import com.zendevan.R;
import com.zendevan.UserCenterSDK;
import com.zendevan.callback.ILoginCallBack;
import com.zendevan.func.UserCenterSDKApi;
import com.zendevan.library1.model.LoginModelV4;
import com.zendevan.library1.model.UcLoginType;
import com.zendevan.library1.thirdpart.ThirdPartLoginCallback;
import com.zendevan.view.LoginContract;
import java.util.ArrayList;
import java.util.List;
import wechat.login.WxThirdPartLogin;

public class LoginPresenterImpl implements LoginPresenter {
    private final LoginContract.LoginView view;
    private WxThirdPartLogin weChat;

    public LoginPresenterImpl(LoginContract.LoginView view) {
        this.view = view;
    }

    /** The host's login types, then the account login, which is always offered. */
    @Override
    public List<String> getLoginTypes() {
        List<String> types = new ArrayList<>();
        for (UcLoginType type : UserCenterSDK.getInstance().getLoginTypes()) types.add(type.getTypeName());
        if (!types.contains(UcLoginType.PASSWORD.getTypeName())) types.add(UcLoginType.PASSWORD.getTypeName());
        return types;
    }

    /** Runs the step now if the box is ticked, else after the user agrees in the protocol dialog. */
    private void afterProtocol(Runnable step) {
        boolean checked = view.isProtocolChecked(true, new ProtocolListener() {
            @Override
            public void onProtocolClick(String title, String url) {
                ILoginCallBack callBack = UserCenterSDK.getInstance().getLoginCallBack();
                if (callBack == null) return;
                if (title.equals(view.getActivity().getString(R.string.login_private_protocol_title))) {
                    callBack.onPrivacyClick(title);
                } else {
                    callBack.onProtocolClick(title);
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onAgree() {
                step.run();
            }
        });
        if (checked) step.run();
    }

    @Override
    public void loginByAccount(Activity activity, int requestCode) {
        afterProtocol(() -> {
            view.showLoadingDialog("Signing in…");
            UserCenterSDKApi.get().send("loginPwd", LoginModelV4::from, d -> {
                view.dismissLoadingDialog();
                loginWithModel((LoginModelV4) d, 2);
            }, (code, message) -> {
                view.dismissLoadingDialog();
                if (code == 402) {
                    view.showPasswordErrorDialog(message);
                } else {
                    view.onLoginFailed(code, message);
                }
            }, "username", view.getAccount(), "password", view.getPassword());
        });
    }

    @Override
    public void loginByWeChat(Activity activity) {
        afterProtocol(() -> {
            weChat = new WxThirdPartLogin(activity, new ThirdPartLoginCallback() {
                @Override
                public void onLoginNetSuccess(LoginModelV4 model, int loginType) {
                    loginWithModel(model, loginType);
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onFailed(int code, boolean showToast) {
                    if (showToast) view.onLoginFailed(code, "");
                }
            });
            weChat.login(activity);
        });
    }

    @Override
    public void loginByQQ(Activity activity) {
        view.onLoginFailed(-1, "QQ sign-in is not available");
    }

    @Override
    public void sendVerifyCode(Activity activity, String phone, String captchaType, String captchaValue, String scene) {
        if (!view.checkPhone()) return;
        afterProtocol(() -> UserCenterSDKApi.get().send("sendCode", null, d -> view.onSendCodeSuccess(),
                view::onLoginFailed, "phone", phone));
    }

    @Override
    public void loginWithModel(LoginModelV4 model, int loginType) {
        UserCenterSDK.getInstance().loginSucceeded(model);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (weChat != null) weChat.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void removeCallBack() {
        if (weChat != null) weChat.removeCallBack();
    }
}
