/*
 * Shows an account cancellation entry screen with up to three options (single, all and union),
 * each shown only if its code is in UserCenterConfig's logoff type list. onCreate sets up the
 * title bar, and onViewInitialized picks which rows are visible and rewrites their texts.
 * bindEvent hooks the three rows to onClick, which hands each one off to LogoffNavigator. The
 * screen closes itself when the list is null or empty, or when a result with data comes back for
 * request code 5.
 */
package com.zendevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zendevan.LogoffNavigator;
import com.zendevan.R;
import com.zendevan.TitleBarView;
import com.zendevan.library1.UserCenterConfig;
import com.zendevan.ui.base.BaseActivity;

import java.util.List;

public class AccountLogoffEntranceActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarView mTitleBar;

    
    private ViewGroup mLogoffSingleLayout;
    
    private ViewGroup mLogoffAllLayout;
    
    private ViewGroup mLogoffUnionLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setTitle("账号注销");
        mTitleBar.setBtnRightVisibility(View.GONE);
        mTitleBar.getBtnLeft().setOnClickListener(this::goBack);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_account_logoff_entrance_uc2345;
    }

    @Override
    public void onViewInitialized() {
        mLogoffSingleLayout = findViewById(R.id.vg_logoff_single);
        mLogoffAllLayout = findViewById(R.id.vg_logoff_all);
        mLogoffUnionLayout = findViewById(R.id.vg_logoff_union);
        List<String> logoffTypeList = UserCenterConfig.getLogoffTypeList();
        // A null or empty list leaves nothing to choose, so the screen closes at once and the
        // early return also skips the text rewrite below.
        if (logoffTypeList == null || logoffTypeList.size() == 0) {
            finish();
            return;
        }
        // Codes map to rows as "1" single, "2" all and "3" union. For example, a list ["1","3"]
        // shows single and union and hides all.
        if (logoffTypeList.contains("1")) {
            mLogoffSingleLayout.setVisibility(View.VISIBLE);
        } else {
            mLogoffSingleLayout.setVisibility(View.GONE);
        }
        if (logoffTypeList.contains("2")) {
            mLogoffAllLayout.setVisibility(View.VISIBLE);
        } else {
            mLogoffAllLayout.setVisibility(View.GONE);
        }
        if (logoffTypeList.contains("3")) {
            mLogoffUnionLayout.setVisibility(View.VISIBLE);
        } else {
            mLogoffUnionLayout.setVisibility(View.GONE);
        }

        TextView tvLogoffSingleDesc = findViewById(R.id.tv_logoff_single_desc);
        TextView tvLogoffAll = findViewById(R.id.tv_logoff_all);
        TextView tvLogoffAllDesc = findViewById(R.id.tv_logoff_all_desc);

        // With no tag, or a tag equal to the literal the strings already contain, the resource
        // texts stay as laid out.
        if (TextUtils.isEmpty(UserCenterConfig.logoffTag) || TextUtils.equals("2345", UserCenterConfig.logoffTag)) {
            return;
        }
        // String.replace swaps every occurrence of the literal, so a tag "X" becomes each mention
        // in the single description, all title and all description.
        tvLogoffSingleDesc.setText(getString(R.string.logoff_single_desc).replace("2345", UserCenterConfig.logoffTag));
        tvLogoffAll.setText(getString(R.string.logoff_all_title).replace("2345", UserCenterConfig.logoffTag));
        tvLogoffAllDesc.setText(getString(R.string.logoff_all_desc).replace("2345", UserCenterConfig.logoffTag));
    }

    @Override
    public void bindEvent() {
        mLogoffSingleLayout.setOnClickListener(this);
        mLogoffAllLayout.setOnClickListener(this);
        mLogoffUnionLayout.setOnClickListener(this);
    }

    @Override
    public void performDataRequest() {
    }

    private void goBack(View view) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying an Intent counts. resultCode is not checked, so any such result
        // for request 5 closes this screen.
        if (data == null) {
            return;
        }
        if (requestCode == 5) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch goes by view id, so each row's id in the layout must match one of these three.
        if (v.getId() == R.id.vg_logoff_single) {
            LogoffNavigator.openSingleLogoff(this);
        } else if (v.getId() == R.id.vg_logoff_all) {
            LogoffNavigator.openAllLogoff(this);
        } else if (v.getId() == R.id.vg_logoff_union) {
            LogoffNavigator.openUnionLogoff(this);
        }
    }
}
