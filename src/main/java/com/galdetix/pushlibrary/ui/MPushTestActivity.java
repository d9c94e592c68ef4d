/*
 * Test screen that shows the type and registration id of each push client held by PushManager's
 * client proxy, one "TYPE:id" line each, and writes the same lines to the log. The list is fetched
 * once in onCreate, and the button rebuilds the text from that same list.
 */
package com.galdetix.pushlibrary.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galdetix.push.common.interfaces.IPushApi;
import com.galdetix.pushlibrary.R;

import java.util.List;

import utils.ThreadUtils;

import push.client.PushManager;

public class MPushTestActivity extends Activity {

    public static final String LOG_TAG = "MPushTestActivity_";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThreadUtils.log(LOG_TAG + "PushSdkVersion: 4.7");

        setContentView(R.layout.activity_push_test);

        EditText tv = findViewById(R.id.tv_register_id);
        StringBuilder str = new StringBuilder();
        // The button's handler captures this list reference, so a click never fetches the list
        // again.
        List<IPushApi> pushApis = PushManager.getInstance().getClientProxy().getPushApis();
        // A null or empty list leaves the field blank.
        if (pushApis != null && pushApis.size() > 0) {
            for (IPushApi method : pushApis) {
                if (method != null) {
                    ThreadUtils.log(LOG_TAG + method.getPushClientType() + ":" + method.getRegistrationID(this));
                    str.append(method.getPushClientType()).append(":")
                            .append(method.getRegistrationID(this)).append("\n");
                }
            }
        }
        tv.setText(str.toString());

        findViewById(R.id.btn_register_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is cleared before rebuilding so old lines never remain.
                tv.setText("");
                StringBuilder str = new StringBuilder();

                if (pushApis != null && pushApis.size() > 0) {

                    for (IPushApi method : pushApis) {
                        if (method != null) {
                            // Registration ids are queried again on each click, so an id that
                            // arrived after onCreate appears on refresh.
                            ThreadUtils.log(LOG_TAG + method.getPushClientType() + ":" + method.getRegistrationID(MPushTestActivity.this));
                            str.append(method.getPushClientType()).append(":").append(method.getRegistrationID(MPushTestActivity.this)).append("\n");
                        }
                    }
                }
                tv.setText(str.toString());
            }
        });
    }
}
