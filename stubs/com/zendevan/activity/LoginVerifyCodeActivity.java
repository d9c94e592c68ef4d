// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the second step of a phone sign-in: the code sent to the phone, which can be sent
// again. A sign-in closes the login pages.
package com.zendevan.activity;

import android.app.Activity;
import android.content.Intent;
import com.zendevan.EmailValidator;
import com.zendevan.UserCenterSDK;
import com.zendevan.func.UserCenterSDKApi;
import com.zendevan.library1.model.LoginModelV4;
import com.zendevan.manager.ActivityRegistry;
import com.zendevan.ui.base.AccountStepActivity;

public class LoginVerifyCodeActivity extends AccountStepActivity {
    public static void start(Activity activity, String phone) {
        activity.startActivity(new Intent(activity, LoginVerifyCodeActivity.class).putExtra("phone", phone));
    }

    @Override
    protected void onViewInitialized() {
        super.onViewInitialized();
        ActivityRegistry.getInstance().register(this);
        titleBar.setTitle("Enter the code");
        info.setText("The code was sent to " + EmailValidator.maskPhone(getIntent().getStringExtra("phone")));
        input.setHint("Code");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.getInstance().unregister(this);
    }

    @Override
    protected String codeAction() {
        return "sendCode";
    }

    @Override
    protected String[] codeArgs() {
        return new String[] {"phone", getIntent().getStringExtra("phone")};
    }

    @Override
    protected void submit(String code) {
        UserCenterSDKApi.get().send("loginPhone", LoginModelV4::from, d -> UserCenterSDK.getInstance().loginSucceeded((LoginModelV4) d),
                this::fail, "phone", getIntent().getStringExtra("phone"), "code", code);
    }
}
