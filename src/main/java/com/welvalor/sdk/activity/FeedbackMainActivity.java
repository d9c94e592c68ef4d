/*
 * Collects a feedback entry through an EditFeedbackView and submits it, adding caller strings read
 * from the launching intent. The view calls back into this activity: onImagesPicked starts the
 * image picker, whose result onActivityResult hands back to the view, and onFeedbackSubmit sends
 * the form bundle through FeedbackRequest. On a successful reply the form is cleared, a tip is
 * shown, the feedback list opens and the static FeedbackManager.mCallback gets the submitted
 * bundle. onCreate must read the extras before initViews, because the view receives extend and
 * extendTwo there.
 */
package com.welvalor.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.welvalor.sdk.FeedbackManager;
import com.welvalor.sdk.FeedbackSdk;
import com.welvalor.sdk.R;
import com.welvalor.sdk.base.BaseActivity2;
import com.welvalor.sdk.callback.FeedbackCallback;
import com.welvalor.sdk.request.FeedbackCallback2;
import com.welvalor.sdk.request.FeedbackRequest;
import com.welvalor.sdk.model.ApiResult;
import com.welvalor.sdk.widget.EditFeedbackView;

import java.util.ArrayList;

import picker.ImagePicker;

public class FeedbackMainActivity extends BaseActivity2 implements EditFeedbackView.EditFeedbackCallback {


    private String memo;
    private String from;
    private String extend;
    private String extendTwo;
    private EditFeedbackView editView;


    @Override
    public void onImagesPicked(ImagePicker picker) {
        if (null != picker) {
            // Request code 0x1003 is the only one onActivityResult accepts, so the two values must
            // change together.
            picker.startForResult(this, 0x1003);
        }
    }

    @Override
    public void onFeedbackSubmit(final Bundle extras) {
        if (null == extras)
            return;

        // Each intent value is copied into the bundle only when present, so a missing extra adds
        // no key and leaves any value the view already wrote under that key in place.
        if (null != memo) {
            extras.putString("feedback_memo", memo);
        }

        if (null != from) {
            extras.putString("feedback_from", from);
        }
        if (null != extend) {
            extras.putString("feedback_extend", extend);
        }
        if (null != extendTwo) {
            extras.putString("feedback_extend_two", extendTwo);
        }

        // The commit button stays disabled for the whole request and is enabled again in both
        // onSuccess and onFailure, which blocks a second submit while one is in flight.
        if (null != editView) {
            editView.setCommitEnabled(false);
        }
        FeedbackRequest.submitFeedback(this, 4098L, extras, new FeedbackCallback2() {

            @Override
            public void onSuccess(long id, String result) {
                if (null != editView) {
                    editView.setCommitEnabled(true);
                }

                ApiResult apiResult = ApiResult.parse(result);
                // Success needs both a reply that parses and its isSuccess flag; anything else
                // goes to showMessage.
                if (null != apiResult && apiResult.isSuccess()) {
                    handleSubmitSuccess();

                    // The external callback hears about the submit only after the form reset and
                    // the move to the feedback list.
                    FeedbackCallback callback = FeedbackManager.mCallback;
                    if (null != callback) {
                        callback.onFeedback(extras);
                    }

                } else {
                    showMessage(null != apiResult ? apiResult.getMessage() : null);
                }

            }

            @Override
            public void onFailure(long id, Throwable t) {
                if (null != editView) {
                    editView.setCommitEnabled(true);
                }

                // A transport failure carries no text for the user, so the default failure string
                // is shown.
                showMessage(null);
            }
        });
    }

    private void resetEditView() {
        if (null != editView) {
            editView.reset();
        }
    }

    protected void readIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            from = intent.getStringExtra("extra_from");
            memo = intent.getStringExtra("extra_memo");
            extend = intent.getStringExtra("extra_extend");
            extendTwo = intent.getStringExtra("extra_extend_two");
        }

    }

    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.feedback_top_title_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.feedback_top_title_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMine();
            }
        });
        editView = (EditFeedbackView) findViewById(R.id.edit_feedback_view);
        editView.setActivity(this);
        editView.setExtend(extend);
        editView.setExtendTwo(extendTwo);
        editView.setFromProblemsAction(false);
        editView.setEditFeedbackCallback(this);
    }

    private void showMessage(String errorMsg) {
        // Null or empty text, as from onFailure or a reply that did not parse, becomes the generic
        // commit-failed string.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = getString(R.string.feedback_commit_content_failed_text);
        }
        onFeedbackSubmitMessage(errorMsg);
    }

    private void handleSubmitSuccess() {
        resetEditView();
        onFeedbackSubmitMessage(getString(R.string.feedback_commit_content_success_tips));
        FeedbackMineActivity.start(this);
    }

    /**
     * Exceptions from startActivity are caught and printed, so a failed launch leaves this screen
     * as it is.
     */
    private void openMine() {
        try {
            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setClass(this, FeedbackMineActivity.class);
            startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker, another request code, missing data or a
        // view not yet created are all ignored.
        if (-1 != resultCode) {
            return;
        }

        if (0x1003 != requestCode) {
            return;
        }

        if (null == data) {
            return;
        }

        if (null == editView) {
            return;
        }
        // The picker returns its selection under "select_result", and that list is passed to the
        // view as it comes.
        ArrayList imageItemList = data.getParcelableArrayListExtra("select_result");
        editView.setImageItems(imageItemList);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_feedback_main);
        if (FeedbackSdk.getInstance().isImmersiveStatusBar()) {
            setImmersiveStatusBar();
            setClipPaddingView(findViewById(R.id.feedback_title_top_layout));
            setStatusBarStyle(FeedbackSdk.getInstance().getStatusBarStyle());
        }
        readIntentExtras();
        initViews(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field stops the callback from being held after this screen closes; a
        // reply that arrives later finds it null and notifies nobody.
        FeedbackManager.mCallback = null;
    }
}
