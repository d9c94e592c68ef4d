// Stand-in for the 2345 user-center SDK (a sign-in service, not served): its avatar screen, where the real SDK picks and crops a picture. This one takes the
// picture's path or address, uploads it, and the host hears of it through onAvatarChanged.
package com.zendevan.activity;

import com.zendevan.UserCenterSDK;
import com.zendevan.UserInfoChangedCallback;
import com.zendevan.func.UploadAviatorListener;
import com.zendevan.func.UserCenterSDKApi;
import com.zendevan.ui.base.AccountStepActivity;

public class ChangeAvatarActivity extends AccountStepActivity {
    @Override
    protected void onViewInitialized() {
        super.onViewInitialized();
        titleBar.setTitle("Avatar");
        info.setText("The picture for your account");
        input.setHint("Path or address of the picture");
        input.setText(getIntent().getStringExtra("path"));
    }

    @Override
    protected void submit(String path) {
        UserCenterSDKApi.get().toModifyAviatorApi(path, new UploadAviatorListener() {
            @Override
            public void onSuccess(String old, String now) {
                UserInfoChangedCallback callback = UserCenterSDK.getInstance().getUserInfoChangedCallback();
                if (callback != null) callback.onAvatarChanged();
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                fail(code, message);
            }
        });
    }
}
