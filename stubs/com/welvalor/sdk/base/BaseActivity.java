// Stand-in for the feedback SDK (not served): the base of its screens: a handler for messages and delayed work, toasts, the title-bar
// padding and the broadcast that closes every feedback screen.
package com.welvalor.sdk.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
    public static final String ACTION_FINISH_ALL = "action_finish_all_feedback_activity";
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        handleMessage(msg);
        return true;
    });
    private View clipPaddingView;
    private final BroadcastReceiver finishAll = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(finishAll, new IntentFilter(ACTION_FINISH_ALL), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(finishAll);
        super.onDestroy();
    }

    public void handleMessage(Message msg) {
    }

    public void initStatusBar() {
    }

    public void setClipPaddingView(View view) {
        clipPaddingView = view;
    }

    public void applyClipPadding(int top) {
        if (clipPaddingView != null) clipPaddingView.setPadding(clipPaddingView.getPaddingLeft(), top,
                clipPaddingView.getPaddingRight(), clipPaddingView.getPaddingBottom());
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void postDelayed2(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }
}
