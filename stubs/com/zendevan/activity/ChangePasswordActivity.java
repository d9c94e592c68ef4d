// Stand-in for the 2345 user-center SDK (a sign-in service, not served): its change-password screen: the old password and a new one. The host hears of it
// through onPasswordChanged.
package com.zendevan.activity;

import android.text.InputType;
import android.view.View;
import com.zendevan.UserCenterSDK;
import com.zendevan.UserInfoChangedCallback;
import com.zendevan.func.UserCenterSDKApi;
import com.zendevan.ui.base.AccountStepActivity;
import com.zendevan.util.ToastHelper;

public class ChangePasswordActivity extends AccountStepActivity {
    @Override
    protected void onViewInitialized() {
        super.onViewInitialized();
        titleBar.setTitle("Change password");
        info.setText("Leave the old password empty if you never set one.");
        input.setHint("Old password");
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        second.setVisibility(View.VISIBLE);
    }

    @Override
    protected void submit(String old) {
        UserCenterSDKApi.get().send("changePwd", null, d -> {
            ToastHelper.show(this, "Password changed");
            UserInfoChangedCallback callback = UserCenterSDK.getInstance().getUserInfoChangedCallback();
            if (callback != null) callback.onPasswordChanged();
            finish();
        }, this::fail, "old", old, "password", second.getText().toString());
    }
}
