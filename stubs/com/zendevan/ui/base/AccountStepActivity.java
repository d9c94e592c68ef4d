// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the base of its one-step account screens that this app does not hold (verify the
// bound phone, log off, reset or change the password, change the avatar): a line of text, one or two inputs, an optional
// "get code" button and a confirm button, each sent to the sign-in server. A refusal is shown as a toast.
package com.zendevan.ui.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.zendevan.R;
import com.zendevan.TitleBarView;
import com.zendevan.func.UserCenterSDKApi;
import com.zendevan.util.ToastHelper;

public abstract class AccountStepActivity extends BaseActivity {
    protected TitleBarView titleBar;
    protected TextView info;
    protected EditText input;
    protected EditText second;

    @Override
    protected int provideContentView() {
        return R.layout.uc_activity_account_step;
    }

    @Override
    protected void onViewInitialized() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setBtnRightVisibility(View.GONE);
        info = findViewById(R.id.tvInfo);
        input = findViewById(R.id.etInput);
        second = findViewById(R.id.etSecond);
        findViewById(R.id.btnSendCode).setVisibility(codeAction() == null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void bindEvent() {
        titleBar.getBtnLeft().setOnClickListener(v -> finish());
        findViewById(R.id.btnSendCode).setOnClickListener(v -> UserCenterSDKApi.get().send(codeAction(), null,
                d -> ToastHelper.show(this, R.string.uc_verCode_request_success), this::fail, codeArgs()));
        findViewById(R.id.btnSure).setOnClickListener(v -> submit(input.getText().toString()));
    }

    @Override
    protected void performDataRequest() {
    }

    /** The server action that sends this step's code, or null when the step takes none. */
    protected String codeAction() {
        return null;
    }

    protected String[] codeArgs() {
        return new String[0];
    }

    protected abstract void submit(String value);

    protected void fail(int code, String message) {
        ToastHelper.show(this, message);
    }
}
