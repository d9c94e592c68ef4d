// Stand-in for the 2345 user-center SDK (a sign-in service, not served): the base of its screens: arguments, then the content view,
// then views, events and the first data request.
package com.zendevan.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected abstract int provideContentView();

    protected abstract void onViewInitialized();

    protected abstract void bindEvent();

    protected abstract void performDataRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) onHandleArguments(getIntent().getExtras());
        setContentView(provideContentView());
        onViewInitialized();
        bindEvent();
        performDataRequest();
    }

    protected void onHandleArguments(Bundle arguments) {
    }

    public boolean isFullScreen() {
        return false;
    }

    public void initStatusBar() {
    }

    protected void handlerPostDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    protected void handlerRemoveCallback(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
