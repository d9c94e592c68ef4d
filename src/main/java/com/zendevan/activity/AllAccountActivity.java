/*
 * Confirms cancellation of all accounts. A button asks the server, through logoffGuide with type
 * "all" and the stored ticket, how the user must prove identity, then opens the password, phone or
 * customer-service screen the reply names. Each follow-up screen is started with request code 5,
 * and onActivityResult closes this screen when such a screen returns data. Page shows and back
 * clicks are reported as statistics events under the "xgmm" page key.
 */
package com.zendevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zendevan.ButtonStyler;
import com.zendevan.R;
import com.zendevan.TitleBarView;
import com.zendevan.library1.UserCenter2345Manager;
import com.zendevan.library1.UserCenterConfig;
import com.zendevan.library1.model.CommonV4Response;
import com.zendevan.library1.model.LoginGuideModel;
import com.zendevan.library1.network.callback.JsonCallback;
import com.zendevan.library1.network.request.UserCenterRequest;
import com.zendevan.library1.statistics.EventStatistics;
import com.zendevan.library1.util.StringUtils;
import com.zendevan.library1.util.ToastUtils;
import com.zendevan.ui.base.BaseActivity;

public class AllAccountActivity extends BaseActivity {

    private TitleBarView mTitleBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setTitle("账号注销");
        mTitleBar.setBtnRightVisibility(View.GONE);
        mTitleBar.getBtnLeft().setOnClickListener(this::goBack);

        reportEvent("", "show");

        ButtonStyler.apply(this, findViewById(R.id.btn_sure));
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_all_uc2345;
    }

    @Override
    public void onViewInitialized() {
        // Only a non-empty tag that differs from the literal in the texts triggers the rewrite.
        // The title and details then get the tag swapped in, and the app list and its two line
        // rows are hidden.
        if (!TextUtils.isEmpty(UserCenterConfig.logoffTag) && !TextUtils.equals("2345", UserCenterConfig.logoffTag)) {
            TextView tvLogoffAllTitle = findViewById(R.id.tv_logoff_all_title);
            TextView tvLogoffAllDetails = findViewById(R.id.tv_logoff_all_details);
            TextView tvAppList = findViewById(R.id.tv_app_list);
            View linearLayoutLine2 = findViewById(R.id.ll_list_line_1);
            View linearLayoutLine3 = findViewById(R.id.ll_list_line_2);

            tvLogoffAllTitle.setText(getString(R.string.logoff_all_title_2).replace("2345", UserCenterConfig.logoffTag));
            tvLogoffAllDetails.setText(getString(R.string.logoff_all_details).replace("2345", UserCenterConfig.logoffTag));

            tvAppList.setVisibility(View.GONE);
            linearLayoutLine2.setVisibility(View.GONE);
            linearLayoutLine3.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ticket = UserCenterConfig.ticket;
                // Without a login ticket no request is built; the user gets a toast and nothing
                // else happens.
                if (StringUtils.isEmpty(ticket)) {
                    ToastUtils.showLongToast("请先登录");
                    return;
                }
                UserCenterRequest request =
                        UserCenter2345Manager.getInstance().logoffGuide("all", ticket);
                // A null request ends the click with no message.
                if (request == null) {
                    return;
                }
                request.execute(new JsonCallback<CommonV4Response<LoginGuideModel>>() {
                    @Override
                    public void onResponse(CommonV4Response<LoginGuideModel> response) {
                        super.onResponse(response);
                        LoginGuideModel data = response.data;
                        if (data != null) {
                            // logoffWay picks the next screen. "pwd" and "phone" stamp logoffType
                            // with "all" and pass the whole model as the "bean" extra, while
                            // "noway" passes only regTime. Any other value, or null data, leaves
                            // the user on this screen.
                            if ("pwd".equals(data.logoffWay)) {
                                data.logoffType = "all";
                                Intent intent = new Intent(AllAccountActivity.this, PwdCancelActivity.class);
                                intent.putExtra("bean", data);
                                // Request code 5 must match the check in onActivityResult, or a
                                // finished follow-up screen would not close this one.
                                startActivityForResult(intent, 5);
                            } else if ("phone".equals(data.logoffWay)) {
                                data.logoffType = "all";
                                Intent intent = new Intent(AllAccountActivity.this, PhoneCancelActivity.class);
                                intent.putExtra("bean", data);
                                startActivityForResult(intent, 5);
                            } else if("noway".equals(data.logoffWay)) {
                                Intent intent = new Intent(AllAccountActivity.this, CancelCustomerActivity.class);
                                intent.putExtra("regTime", data.regTime);
                                startActivityForResult(intent, 5);
                            }
                        }
                    }

                    // Failure and error only defer to JsonCallback's own handling; nothing extra
                    // happens here.
                    @Override
                    public void onResultFailed(CommonV4Response<LoginGuideModel> response) {
                        super.onResultFailed(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
            }
        });
    }

    @Override
    public void performDataRequest() {
    }

    private void goBack(View view) {
        reportEvent("return", "click");
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent leaves this screen open so the user can try again. resultCode
        // is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == 5) {
            finish();
        }
    }

    /**
     * Every event here is sent under page "xgmm"; an empty action name marks page-level events
     * such as the show in onCreate.
     */
    private void reportEvent(String actionName, String actionType) {
        EventStatistics.newEvent().page("xgmm").action(actionName).type(actionType).send();
    }
}
