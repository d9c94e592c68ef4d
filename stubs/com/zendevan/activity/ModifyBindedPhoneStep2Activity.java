// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the step that verifies the bound phone with a code before a new one is bound.
// The token the check gives goes to BindPhoneActivity, which binds the new phone in its place.
package com.zendevan.activity;

import android.content.Intent;
import com.zendevan.EmailValidator;
import com.zendevan.func.UserCenterSDKApi;
import com.zendevan.library1.model.TokenModel;
import com.zendevan.ui.base.AccountStepActivity;

public class ModifyBindedPhoneStep2Activity extends AccountStepActivity {
    @Override
    protected void onViewInitialized() {
        super.onViewInitialized();
        titleBar.setTitle("Verify your phone");
        info.setText("A code goes to " + EmailValidator.maskPhone(getIntent().getStringExtra("phone")));
        input.setHint("Code");
    }

    @Override
    protected String codeAction() {
        return "phoneSendCode";
    }

    @Override
    protected String[] codeArgs() {
        return new String[] {"scene", "oldBind"};
    }

    @Override
    protected void submit(String code) {
        UserCenterSDKApi.get().send("phoneCheckCode", TokenModel::from, d -> {
            startActivity(new Intent(this, BindPhoneActivity.class).putExtra("bindType", 2).putExtra("token", ((TokenModel) d).token));
            finish();
        }, this::fail, "code", code);
    }
}
