// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the last step of a password recovery: a new password, with the token the checked code gave.
package com.zendevan.activity;

import android.text.InputType;
import com.zendevan.func.UserCenterSDKApi;
import com.zendevan.ui.base.AccountStepActivity;
import com.zendevan.util.ToastHelper;

public class PwdResetActivity extends AccountStepActivity {
    @Override
    protected void onViewInitialized() {
        super.onViewInitialized();
        titleBar.setTitle("New password");
        info.setText("Account: " + getIntent().getStringExtra("userName"));
        input.setHint("New password");
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void submit(String password) {
        UserCenterSDKApi.get().send("resetPwd", null, d -> {
            ToastHelper.show(this, "Password changed");
            finish();
        }, this::fail, "username", getIntent().getStringExtra("userName"), "token", getIntent().getStringExtra("token"), "password", password);
    }
}
