/*
 * Sends a nickname change through the user-center API and reports the outcome to the attached
 * view.
 */
package com.zendevan.nickname;

import com.zendevan.UserCenterSDK;
import com.zendevan.func.UserCenterSDKApi;
import com.zendevan.library1.network.exception.BaseNetException;
import com.zendevan.ui.base.BaseMvpActivity;

/**
 * Sends the new nickname to the sign-in server and tells the screen how it went.
 */
public class ModifyNicknamePresenter implements BaseMvpActivity.Presenter<ModifyNicknameView> {
    private ModifyNicknameView view;

    @Override
    public void attach(ModifyNicknameView view) {
        this.view = view;
    }

    public void modifyNickname(String nickname) {
        // attach must run first, because both callbacks call view. On success the cached user's
        // nickname is updated only when a user object is held, and onModifySuccess is called even
        // when none is.
        UserCenterSDKApi.get().send("nickname", null, data -> {
            if (UserCenterSDK.getInstance().user != null) UserCenterSDK.getInstance().user.nickname = nickname;
            view.onModifySuccess(nickname);
        }, (code, message) -> view.onError(new BaseNetException(code, message)), "nickname", nickname);
    }
}
