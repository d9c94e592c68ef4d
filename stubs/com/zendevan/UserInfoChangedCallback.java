// Stand-in for the 2345 user-center SDK (a sign-in service, not served): what the account screens changed.
package com.zendevan;

public interface UserInfoChangedCallback {
    void onPasswordChanged();

    void onAvatarChanged();

    void onNicknameChanged(String newNickname);

    void onPhoneChanged(String newPhone);

    void onEmailChanged(String newEmail);
}
