// Stand-in for the 2345 user-center SDK (a sign-in service, not served): what the presenter asks of the login page.
package com.zendevan.view;

import android.app.Activity;
import com.zendevan.presenter.ProtocolListener;

public interface LoginContract {
    interface LoginView {
        Activity getActivity();

        void onLoginFailed(int code, String msg);

        void showPasswordErrorDialog(String msg);

        void onSendCodeSuccess();

        void showLoadingDialog(String msg);

        void dismissLoadingDialog();

        void closePage();

        boolean isProtocolChecked(boolean isShow, ProtocolListener listener);

        String getAccount();

        String getPassword();

        boolean checkPhone();

        String getPhone();

        boolean isAccountInputComplete();

        void sendPageEvent(String eventKey, String action, String num);

        void sendPageEvent(String eventKey, String action);
    }
}
