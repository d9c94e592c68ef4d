package com.zendevan.nickname;

import com.zendevan.library1.network.exception.BaseNetException;

/**
 * What the nickname presenter tells its screen.
 */
public interface ModifyNicknameView {
    void onModifySuccess(String nickname);

    void onError(BaseNetException exception);
}
