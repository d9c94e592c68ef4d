// Stand-in for the 2345 user-center SDK (a sign-in service, not served): what the login screen reports.
package com.zendevan.callback;

import com.zendevan.library1.model.User;

public abstract class ILoginCallBack {
    public void onLoginSuccessV4(String cookie, String tokenV4, String syncCode, String ticket, User user, int userType) {
    }

    public void onTeenagerLetterClick(String title) {
    }

    public void onPromotionCommitmentLetterClick(String title) {
    }

    public void onOperatorProtocolClick(String name, String url) {
    }

    public void onProtocolClick(String title) {
    }

    public void onPrivacyClick(String title) {
    }

    public void toFinishHostActivity() {
    }

    public void onCloseLoginPage() {
    }
}
