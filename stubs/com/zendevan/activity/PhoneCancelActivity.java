// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the last step of a logoff, with a code sent to the bound phone. A logoff signs out,
// tells the host, and hands RESULT_OK back to the screen that asked.
package com.zendevan.activity;

import android.content.Intent;
import com.zendevan.UserAccountCancelCallback;
import com.zendevan.UserCenterSDK;
import com.zendevan.func.UserCenterSDKApi;
import com.zendevan.library1.model.LoginGuideModel;
import com.zendevan.ui.base.AccountStepActivity;

public class PhoneCancelActivity extends AccountStepActivity {
    @Override
    protected void onViewInitialized() {
        super.onViewInitialized();
        titleBar.setTitle("Log off");
        info.setText("Logging off deletes the account and its data. Confirm it with the code sent to your phone.");
        input.setHint("Code");
    }

    @Override
    protected String codeAction() {
        return "sendLogoffCode";
    }

    /** The key the server checks the input under. */
    protected String proof() {
        return "code";
    }

    @Override
    protected void submit(String value) {
        LoginGuideModel guide = (LoginGuideModel) getIntent().getSerializableExtra("bean");
        UserCenterSDKApi.get().send("logoff", null, d -> {
            UserCenterSDK.getInstance().signOut();
            UserAccountCancelCallback callback = UserCenterSDK.getInstance().getAccountCallback();
            if (callback != null) callback.onAccountCancel();
            setResult(RESULT_OK, new Intent());
            finish();
        }, this::fail, "type", guide.logoffType, proof(), value);
    }
}
