// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the last step of a logoff for an account with no phone: the password confirms it.
package com.zendevan.activity;

import android.text.InputType;

public class PwdCancelActivity extends PhoneCancelActivity {
    @Override
    protected void onViewInitialized() {
        super.onViewInitialized();
        info.setText("Logging off deletes the account and its data. Confirm it with your password.");
        input.setHint("Password");
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected String codeAction() {
        return null;
    }

    @Override
    protected String proof() {
        return "password";
    }
}
