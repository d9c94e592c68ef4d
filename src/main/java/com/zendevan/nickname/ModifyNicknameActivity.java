/*
 * Lets the user change their nickname: it loads the current nickname from the user-center SDK into
 * an edit box and sends a new one through the presenter when onModifyClicked is called. A text
 * watcher on the edit box drives the clear icon and the submit button, and the userEdited flag
 * keeps a late-arriving nickname from overwriting typed text. On success it notifies any
 * registered nickname callback and finishes after a short delay; on error it shows a dialog. A
 * progress indicator that was visible on entry is hidden while this screen is open.
 */
package com.zendevan.nickname;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zendevan.ButtonStyler;
import com.zendevan.R;
import com.zendevan.SessionCleaner;
import com.zendevan.TitleBarView;
import com.zendevan.UserCenterSDK;
import com.zendevan.UserInfoChangedCallback;
import com.zendevan.callback.UserInfoRequestCallBack;
import com.zendevan.library1.UserCenterConfig;
import com.zendevan.library1.model.User;
import com.zendevan.library1.network.exception.BaseNetException;
import com.zendevan.library1.util.ContextUtils;
import com.zendevan.util.ToastHelper;
import com.zendevan.ui.base.BaseMvpActivity;
import com.zendevan.view.MessageDialog;
import com.zendevan.view.ProgressStateHelper;

/**
 * 描述：修改昵称
 */

public class ModifyNicknameActivity extends BaseMvpActivity<ModifyNicknamePresenter, ModifyNicknameView>
        implements ModifyNicknameView {

    private TitleBarView titleBar;
    private EditText nicknameEdit;
    private ImageView clearButton;
    private Button submitButton;

    /**
     * Records whether the shared progress state was visible during view setup; onDestroy makes it
     * visible again only when this is true.
     */
    private boolean progressShowing;
    //  用户是否填写了昵称框
    private boolean userEdited;

    public ModifyNicknameActivity() {
        userEdited = false;
    }

    @Override
    public void onViewInitialized() {
        super.onViewInitialized();

        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.uc_modify_nickname_title));
        titleBar.setBtnRightVisibility(View.GONE);

        nicknameEdit = findViewById(R.id.edt_nickname);
        clearButton = findViewById(R.id.nickname_clear);

        // A configured prompt takes priority; a null or empty prompt falls back to the built-in
        // hint string.
        String hint = UserCenterConfig.getPromptNickname();
        if (TextUtils.isEmpty(hint)) {
            nicknameEdit.setHint(R.string.uc_hint_modify_nickname_edit);
        } else {
            nicknameEdit.setHint(hint);
        }

        submitButton = findViewById(R.id.nickname_submit);
        // Submit starts disabled; only afterTextChanged with non-empty text enables it.
        submitButton.setEnabled(false);

        // hidden while this screen is open, restored in onDestroy
        progressShowing = ProgressStateHelper.isShowing();
        if (progressShowing) {
            ProgressStateHelper.Builder.create().setVisible(false).apply();
        }
    }

    @NonNull
    @Override
    public ModifyNicknameView initialiseMvpView() {
        return this;
    }

    @NonNull
    @Override
    public ModifyNicknamePresenter initialisePresenter() {
        return new ModifyNicknamePresenter();
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    public void bindEvent() {

        if (titleBar != null && titleBar.getBtnLeft() != null) {
            titleBar.getBtnLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModifyNicknameActivity.this.finish();
                }
            });
        }

        if (nicknameEdit != null) {
            nicknameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This is set on every change, including setText calls from setNicknameText,
                    // so once the clear icon is used or a loaded nickname is filled in, a later
                    // load will not replace the field.
                    userEdited = true;

                    String text = s != null ? s.toString() : "";
                    // Button states change only when clearButton was found; otherwise submit keeps
                    // its previous enabled state.
                    if (clearButton != null) {
                        if (TextUtils.isEmpty(text)) {
                            clearButton.setVisibility(View.INVISIBLE);
                            submitButton.setEnabled(false);
                        } else {
                            clearButton.setVisibility(View.VISIBLE);
                            submitButton.setEnabled(true);
                        }
                    }
                }
            });
        }

        // Clearing goes through setNicknameText, so the watcher then hides the clear icon and
        // disables submit.
        findViewById(R.id.nickname_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNicknameText("");
            }
        });

    }

    @Override
    public void onModifySuccess(String nickname) {
        // Returns early when ContextUtils.checkContext rejects this activity, so no UI work is
        // done on a screen that is no longer usable.
        if (!ContextUtils.checkContext(this)) {
            return;
        }

        ButtonStyler.hideLoading();
        ToastHelper.showToast(UserCenterSDK.getInstance().getContext(), R.string.modify_nickname_success);
        // Stays disabled during the 500 ms before dismissAndFinish closes the screen, so the same
        // nickname is not submitted twice.
        submitButton.setEnabled(false);
        notifyNicknameChanged(nickname);

        handlerPostDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAndFinish();
            }
        }, 500L);
    }

    private void notifyNicknameChanged(String nickName) {
        UserInfoChangedCallback changedCallback = UserCenterSDK.getInstance().getUserInfoChangedCallback();
        if (changedCallback != null) {
            changedCallback.onNicknameChanged(nickName);
        }
    }

    public void onNicknameLoaded(String nickName) {
        if (!ContextUtils.checkContext(this)) {
            return;
        }
        String tmp = nickName;
        // Null and empty nicknames both become "", so only a non-empty value that arrives before
        // any text change is written into the field.
        if (TextUtils.isEmpty(tmp)) {
            tmp = "";
        }

        if (!TextUtils.isEmpty(tmp) && !userEdited) {
            setNicknameText(tmp);

            // setText made the watcher enable submit; disabling it again means the unchanged
            // loaded nickname cannot be resubmitted until the user edits it.
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void performDataRequest() {
        // onFail does nothing, so a failed load leaves the field as it is, showing the hint if
        // nothing was typed.
        UserCenterSDK.getInstance().requestUserInfoV4(new UserInfoRequestCallBack() {
            @Override
            public void onSuccess(User data) {
                onNicknameLoaded(data.getNickname());
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // The progress state is restored before super.onDestroy, using the value captured in
        // onViewInitialized.
        SessionCleaner.clear();
        if (progressShowing) {
            ProgressStateHelper.Builder.create().setVisible(true).apply();
        }
        super.onDestroy();
    }

    @Override
    public void onError(BaseNetException exception) {
        if (exception == null) {
            return;
        }
        if (!ContextUtils.checkContext(this)) {
            return;
        }

        // The exception's message is shown as is, then the loading indicator started by
        // onModifyClicked is hidden.
        MessageDialog md = MessageDialog.create(this);
        md.setMessage(exception.getMessage());
        md.show();

        ButtonStyler.hideLoading();
    }

    //**************************************
    //*******   private methods ************
    //**************************************

    private void setNicknameText(String text) {
        if (nicknameEdit == null) {
            return;
        }
        nicknameEdit.setText(text);

        // Puts the cursor after the last character so typing continues after a filled-in nickname;
        // for "" position 0 is the only valid one.
        if (TextUtils.isEmpty(text))
            nicknameEdit.setSelection(0);
        else
            nicknameEdit.setSelection(text.length());
    }

    private String getNicknameText() {
        String ret = "";
        if (nicknameEdit == null) {
            return ret;
        }
        Editable keyBuffer = nicknameEdit.getText();
        if (keyBuffer != null) {
            ret = keyBuffer.toString();
        }

        return ret;
    }

    private void dismissAndFinish() {
        // Called from the delayed runnable in onModifySuccess: the progress state is dismissed
        // before the activity finishes.
        ProgressStateHelper.dismiss();

        finish();
    }

    //*************** UI使用的事件 *********///

    public void onModifyClicked(View v) {
        String nickname = getNicknameText();
        // Whitespace-only input is rejected: "   " trims to "" and returns without a request. The
        // untrimmed text is what gets sent, so " Ann " keeps its spaces.
        if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(nickname.trim())) {
            return;
        }

        ModifyNicknamePresenter p = getPresenter();
        if (p == null) {
            return;
        }
        if (TextUtils.isEmpty(nickname)) {
            return;
        }
        p.modifyNickname(nickname);

        // Loading is shown after the request goes to the presenter; onModifySuccess and onError
        // each hide it.
        ButtonStyler.showLoading(this, getString(R.string.modify_nickname_loading));
    }
}
