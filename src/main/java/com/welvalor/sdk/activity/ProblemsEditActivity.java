/*
 * Runs the screen where a user writes and submits feedback on one problem type. onCreate reads the
 * caller's extras, then wires EditFeedbackView, which calls back here to pick images and to
 * submit. Image picking is started with request code 16385, and its result returns through
 * onActivityResult into the edit view. Submission adds the stored extras to the view's params and
 * sends them with request code 16386. A successful reply swaps in the success view, and
 * finishRunnable runs a second later to leave the flow.
 */
package com.welvalor.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.welvalor.sdk.FeedbackSdk;
import com.welvalor.sdk.R;
import com.welvalor.sdk.base.BaseActivity;
import com.welvalor.sdk.model.ApiResult;
import com.welvalor.sdk.model.ImageItem;
import com.welvalor.sdk.request.FeedbackCallback2;
import com.welvalor.sdk.request.FeedbackRequest;
import com.welvalor.sdk.widget.EditFeedbackView;

import java.util.ArrayList;

import picker.ImagePicker;

/**
 * 编辑反馈问题界面
 */
public class ProblemsEditActivity extends BaseActivity implements EditFeedbackView.EditFeedbackCallback {

    /**
     * The edit form and the success panel; setEditVisible always shows exactly one of the two.
     */
    public EditFeedbackView editView;
    public View successView;
    /**
     * Defaults to 0 when the extra is missing and is sent as-is with every submission.
     */
    public int problemTypeId;
    public String from;
    public String memo;
    public String extend;
    public String extendTwo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_problems_edit);

        if (FeedbackSdk.getInstance().isTitleEnabled()) {
            initStatusBar();
            setClipPaddingView(findViewById(R.id.feedback_title_top_layout));
            applyClipPadding(FeedbackSdk.getInstance().getTitleHeight());
        }

        readIntentExtras();
        initViews(savedInstanceState);
        // Needs initViews to have run first, since setEditVisible uses editView and successView
        // without null checks.
        setEditVisible(true);
    }

    /**
     * 读取界面传递的参数
     */
    public void readIntentExtras() {
        Intent intent = getIntent();
        // The string extras stay null when absent, which is how onFeedbackSubmit knows to skip
        // them.
        if (intent != null) {
            this.problemTypeId = intent.getIntExtra("extra_problem_type_id", 0);
            this.from = intent.getStringExtra("extra_from");
            this.memo = intent.getStringExtra("extra_memo");
            this.extend = intent.getStringExtra("extra_extend");
            this.extendTwo = intent.getStringExtra("extra_extend_two");
        }
    }

    /**
     * 初始化组件
     */
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.feedback_top_title_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extend values are handed to the view before the callback is set, so they are in
        // place before any submit can reach this activity.
        editView = findViewById(R.id.feedback_problem_edit_layout);
        editView.setActivity(this);
        editView.setExtend(extend);
        editView.setExtendTwo(extendTwo);
        successView = findViewById(R.id.feedback_problem_success_layout);

        editView.setEditFeedbackCallback(this);
        editView.setFromProblemsAction(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择回调（点击图片之后）
        if (resultCode == RESULT_OK && requestCode == 16385 && data != null) {
            if (editView != null) {
                ArrayList<ImageItem> selectedItems = data.getParcelableArrayListExtra("select_result");
                // Whatever list the extra holds, including null when the key is absent, replaces
                // the view's images.
                editView.setImageItems(selectedItems);
            }
        }
    }

    @Override
    public void onImagesPicked(ImagePicker picker) {
        if (picker != null) {
            // This launch and the check in onActivityResult must use the same request code, or
            // picked images are ignored.
            picker.startForResult(this, 16385);
        }
    }

    @Override
    public void onFeedbackSubmit(Bundle params) {
        // A null bundle sends nothing and leaves the commit button as it was.
        if (params == null) {
            return ;
        }
        // Only extras the caller supplied are added. Absent ones leave params as they are.
        if (memo != null) {
            params.putString("feedback_memo", memo);
        }
        if (from != null) {
            params.putString("feedback_from", from);
        }
        if (extend != null) {
            params.putString("feedback_extend", extend);
        }
        if (extendTwo != null) {
            params.putString("feedback_extend_two", extendTwo);
        }
        if (editView != null) {
            // Commit stays disabled while the request runs and is re-enabled on both success and
            // failure, which prevents duplicate submissions.
            editView.setCommitEnabled(false);
        }
        // The 16386 code is echoed back in both callbacks, which compare against it before
        // touching the UI.
        FeedbackRequest.send(this, 16386L, problemTypeId, params, new FeedbackCallback2() {
            @Override
            public void onSuccess(long requestCode, String rspData) {
                if (editView != null) {
                    editView.setCommitEnabled(true);
                }
                // Only replies for request 16386 change the UI. A parsed success swaps in the
                // success view and schedules finishRunnable after 1000 ms. Otherwise the server
                // message, or the generic failure text, is shown and editing stays open.
                if (requestCode == 16386L) {
                    ApiResult result = ApiResult.parse(rspData);
                    if (result != null && result.isSuccess()){
                        setEditVisible(false);
                        postDelayed2(finishRunnable, 1000L);
                    } else if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        showToast(result.getMessage());
                        setEditVisible(true);
                    } else {
                        showToast(getString(R.string.feedback_commit_problem_failed_tips));
                        setEditVisible(true);
                    }
                }
            }

            @Override
            public void onFailure(long requestCode, Throwable e) {
                if (editView != null) {
                    editView.setCommitEnabled(true);
                }
                // A network or request failure keeps the form open so the user can retry with the
                // same input.
                if (requestCode == 16386L) {
                    showToast(getString(R.string.feedback_commit_problem_failed_tips));
                    setEditVisible(true);
                }
            }
        });
    }

    public Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = FeedbackSdk.getInstance().getFinishIntent();
            // With no finish intent this screen finishes here, but the method goes on to send the
            // broadcast and open ProblemsMineActivity.
            if (intent == null) {
                finish();
            }
            // 发送广播关闭所有的反馈界面
            try {
                // Starts the host's finish intent when one is set, then broadcasts so other feedback screens
                // close. If either call throws, this screen finishes itself. ProblemsMineActivity
                // is opened afterwards in every case.
                if (intent != null) {
                    startActivity(intent);
                }
                sendBroadcast(new Intent("action_finish_all_feedback_activity"));
            } catch (Exception e) {
                finish();
            }
            ProblemsMineActivity.start(ProblemsEditActivity.this);
        }
    };


    /**
     * 控制编辑和成功界面的显示隐藏
     * @param visible true：显示反馈编辑[隐藏成功提示], false：显示成功反馈编辑
     */
    public final void setEditVisible(boolean visible) {
        // Called with true from onCreate and after failed submits, and with false only after a
        // successful reply.
        editView.setVisibility(visible ? View.VISIBLE : View.GONE);
        successView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
