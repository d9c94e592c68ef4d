/*
 * Shows the user's bound phone number in masked form, with a button to change it. The number
 * arrives as the "phone" argument and initView shows it. When the button is tapped, it is
 * forwarded unchanged to ModifyBindedPhoneStep2Activity. The page view, back taps and change taps
 * are sent as statistics events under one page code.
 */
package com.zendevan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zendevan.ButtonStyler;
import com.zendevan.EmailValidator;
import com.zendevan.R;
import com.zendevan.TitleBarView;
import com.zendevan.library1.statistics.StatisticsEvent;
import com.zendevan.ui.base.BaseActivity;

public class ModifyBindedPhoneActivity extends BaseActivity {

    private TextView tvPhone;
    private Button btnChange;
    private TitleBarView titleBarView;
    private String mPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        performOpenPageStatistics();
    }

    @Override
    public void onHandleArguments(@NonNull Bundle bundle){
        super.onHandleArguments(bundle);
        // Stored unmasked: only the on-screen text is masked, and step 2 receives the raw value.
        mPhone = bundle.getString("phone");
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_modify_binded_phone_step1_belongto_uc2345;
    }

    @Override
    public void onViewInitialized() {
        initView();
    }

    @Override
    public void performDataRequest() {

    }

    @Override
    public void bindEvent() {
        titleBarView.getBtnLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performClickStatistics("return","click");
                ModifyBindedPhoneActivity.this.finish();
            }
        });

        btnChange.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                performClickStatistics("modify","click");
                Intent intent = new Intent(ModifyBindedPhoneActivity.this, ModifyBindedPhoneStep2Activity.class);
                intent.putExtra("phone", mPhone);
                startActivity(intent);
                // Finishing after starting step 2 removes this screen from the back stack, so
                // leaving step 2 does not return here.
                ModifyBindedPhoneActivity.this.finish();
            }
        });
    }

    private void initView() {
        tvPhone = findViewById(R.id.tvPhone);
        // Only the displayed text is masked, and mPhone itself stays unchanged.
        tvPhone.setText("已绑定手机号：" + EmailValidator.maskPhone(mPhone));
        btnChange = findViewById(R.id.btnChange);
        btnChange.setText("更改手机号");
        titleBarView = findViewById(R.id.title_bar);
        titleBarView.setTitle("手机号");
        titleBarView.setBtnRightVisibility(View.GONE);
        ButtonStyler.applyStyle(this, btnChange);
    }

    private void performOpenPageStatistics(){
        StatisticsEvent.create().page("jbsj")
                .module("")
                .behavior("show")
                .send();
    }

    private void performClickStatistics(String module,String behavior){
        StatisticsEvent.create().page("jbsj")
                .module(module)
                .behavior(behavior)
                .send();
    }
}
