// Stand-in for the 2345 user-center SDK (a sign-in service, not served): what the login page asks of its presenter.
package com.zendevan.presenter;

import android.app.Activity;
import android.content.Intent;
import com.zendevan.library1.model.LoginModelV4;
import java.util.List;

public interface LoginPresenter {
    List<String> getLoginTypes();

    void loginByAccount(Activity activity, int requestCode);

    void loginByWeChat(Activity activity);

    void loginByQQ(Activity activity);

    void sendVerifyCode(Activity activity, String phone, String captchaType, String captchaValue, String scene);

    void loginWithModel(LoginModelV4 model, int loginType);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onResume();

    void removeCallBack();
}
