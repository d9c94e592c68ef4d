/*
 * A base FragmentActivity that wraps fragment transactions, a loading dialog, keep-screen-on,
 * keyboard detection and exit animations around the lifecycle. Subclasses set keepScreenOn and
 * keyboardListenerEnabled before super.onCreate, because onCreate reads them only once; finish
 * reads fadeOnFinish and skipExitAnimation. The add and replace helpers commit synchronously and
 * report through onFragmentTransactionDone. The remove helpers commit asynchronously and report
 * through onFragmentRemoved; both hooks are empty here for subclasses to override.
 * onSaveInstanceState and onResume toggle stateSaved, which onBackPressed reads, and onDestroy
 * sets the flag that isDestroyed returns.
 */
package com.lib.base.actiivty;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.AnimRes;
import androidx.annotation.AnimatorRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lib.base.R;
import com.lib.base.ui.fragment.BaseFragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import config.AppConfig;

import loading.LoadingDialog;

public class BaseActivity extends FragmentActivity {

    /**
     * A callback for an owner that can dismiss a fragment; nothing in this class calls it.
     */
    public static interface FragmentListener {
        public void dismissFragment();
    }

    /**
     * True from onSaveInstanceState until the next onResume.
     */
    public boolean stateSaved = false;

    /**
     * When true, finish uses the fade pair instead of the slide pair; it is ignored when
     * skipExitAnimation is true.
     */
    public boolean fadeOnFinish;

    public boolean skipExitAnimation = false;

    public boolean destroyed = false;

    /**
     * Read in onCreate and when the loading dialog hides; while true, the keep-screen-on flag
     * stays set after the dialog closes.
     */
    public boolean keepScreenOn = false;

    /**
     * The last visibility reported to onKeyboardVisibilityChanged, so the callback fires only when
     * the state changes.
     */
    public boolean isKeyboardVisible = false;

    public boolean keyboardListenerEnabled = false;

    /**
     * Guards addKeyboardListener so the decor view gets at most one layout listener.
     */
    public boolean globalLayoutListenerAdded = false;

    /**
     * Reused by the layout listener so no new Rect is allocated on each layout pass.
     */
    public Rect visibleFrame = null;

    public LoadingDialog loadingDialog = null;

    /**
     * Runs on the UI thread through setLoadingVisible. Showing twice reuses the existing dialog.
     * Hiding when no dialog exists still clears the keep-screen-on flag, unless keepScreenOn asks
     * to keep it.
     */
    private void updateLoadingDialog(boolean visible) {
        if (visible) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.show(this);
            }
            addKeepScreenOn();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            if (!keepScreenOn) {
                clearKeepScreenOn();
            }
        }
    }

    /**
     * Passing false does nothing; it never removes a listener that was already added.
     */
    public void enableKeyboardListener(boolean addKeyboardListener) {
        if (addKeyboardListener) {
            addKeyboardListener();
        }
    }

    public void onFragmentRemoved() {

    }

    /**
     * An empty or null tag returns before onFragmentRemoved is called. Any other tag triggers the
     * hook even when no added fragment matches. The removal commits asynchronously and allows
     * state loss, so it does not throw after onSaveInstanceState.
     */
    public void removeFragment(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null && fragment.isAdded()) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
        onFragmentRemoved();
    }

    public void removeFragmentByTagWithAnimation(String tag, @AnimRes @AnimatorRes
            int enter, @AnimRes @AnimatorRes int exit) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null && fragment.isAdded()) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(enter, exit);
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
        onFragmentRemoved();
    }

    /**
     * The tag lookup takes priority; inst is removed only when the tag finds no added fragment,
     * and an empty tag skips both.
     */
    public void removeFragmentByTagOrInstance(String tag, BaseFragment inst) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null && fragment.isAdded()) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        } else if (inst != null && inst.isAdded()) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(inst);
            ft.commitAllowingStateLoss();
        }
        onFragmentRemoved();
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            // Any Throwable from the launch, such as no activity matching the intent, is caught
            // and dropped, so the call always returns normally.
            super.startActivity(intent);
        } catch (Throwable e) {
        }
    }

    /**
     * Each tag gets its own transaction, and onFragmentRemoved fires once after the loop rather
     * than once per tag.
     */
    public void removeFragmentsByTags(String... tags) {
        if (tags == null || tags.length == 0) {
            return;
        }
        String tag;
        for (String each : tags) {
            tag = each;
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment != null && fragment.isAdded()) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(fragment);
                ft.commitAllowingStateLoss();
            }
        }
        onFragmentRemoved();
    }

    public void removeFragmentWithAnimation(final Fragment target, @AnimRes @AnimatorRes
            int enter, @AnimRes @AnimatorRes int exit) {
        // Unlike the tag-based variants, a null or not-added target returns without calling
        // onFragmentRemoved.
        if (target == null || !target.isAdded()) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(enter, exit);
        ft.remove(target);
        ft.commitAllowingStateLoss();
        onFragmentRemoved();
    }

    public void addFragment(final int id, Fragment fragment) {
        // With a null tag, hasFragmentWithTag returns false, so untagged adds are never skipped as
        // duplicates.
        addFragmentWithTag(id, fragment, null);
    }

    public void addFragmentWithAnimation(final int id, Fragment fragment, final String tag,
                                            @AnimRes int enter, @AnimRes int exit) {
        // When a fragment with this tag already exists, the method returns silently and the hook
        // does not fire.
        if (hasFragmentWithTag(tag)) {
            return;
        }
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(enter, exit);
            ft.add(id, fragment, tag);
            //使用commitNow,立即处理
            ft.commitNowAllowingStateLoss();
            // Reached only when the synchronous commit succeeds; if the commit throws, the hook is
            // skipped.
            onFragmentTransactionDone();
        } catch (Throwable e) {
        }
    }

    public void onFragmentTransactionDone() {

    }

    public void replaceFragment(final int id, Fragment fragment) {
        // onFragmentTransactionDone fires once, inside replaceFragmentWithTag, only on success.
        replaceFragmentWithTag(id, fragment, null);
    }

    public void replaceFragmentWithTag(final int id, Fragment fragment, final String tag) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace removes every fragment currently added to container id before adding this
            // one.
            ft.replace(id, fragment, tag);
            //使用commitNow,立即处理
            ft.commitNowAllowingStateLoss();
            onFragmentTransactionDone();
        } catch (Throwable e) {
        }
    }

    public void addFragmentWithTag(final int id, Fragment fragment, final String tag) {
        if (hasFragmentWithTag(tag)) {
            return;
        }
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(id, fragment, tag);
            //使用commitNow,立即处理
            ft.commitNowAllowingStateLoss();
            onFragmentTransactionDone();
        } catch (Throwable e) {
        }
    }

    /**
     * A fragment found by tag counts even when it is no longer added, unlike the remove helpers,
     * which also check isAdded.
     */
    public boolean hasFragmentWithTag(String tag) {
        if (tag == null) {
            return false;
        }
        try {
            FragmentManager fm = getSupportFragmentManager();
            Fragment frag = fm.findFragmentByTag(tag);
            return frag != null;
        } catch (Exception e) {
            if (AppConfig.debugEnabled) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void addKeepScreenOn() {
        try {
            Window window = getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearKeepScreenOn() {
        try {
            Window window = getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public <T extends View> T findViewAndBindClick(@IdRes int id, View.OnClickListener listener) {
        try {
            T view = super.findViewById(id);
            // A missing id yields null, and a null listener just skips the binding.
            if (view != null && listener != null) {
                view.setOnClickListener(listener);
            }
            return view;
        } catch (Exception e) {
            return null;
        }
    }

    public <T extends View> T findViewSafely(@IdRes int id) {
        try {
            return super.findViewById(id);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSwipeEnabled() {
        return false;
    }

    public final void addKeyboardListener() {
        // The listener is attached to the decor view's tree observer and is never removed here, so
        // it lasts as long as that view tree.
        if (globalLayoutListenerAdded) {
            return;
        }
        try {
            final Window window = getWindow();
            if (window == null) {
                return;
            }
            final View decorView = window.getDecorView();
            if (decorView == null) {
                return;
            }
            globalLayoutListenerAdded = true;
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (visibleFrame == null) {
                        visibleFrame = new Rect();
                    }
                    //获取该Activity里面的区域大小
                    decorView.getWindowVisibleDisplayFrame(visibleFrame);
                    //计算屏幕高度——减去上面获得的区域大小 就等于底部被键盘占用的大小
                    int heightDiff = decorView.getHeight() - visibleFrame.bottom;
                    // Example: a decor height of 2000 px and a visible-frame bottom of 1200 give
                    // 800 > 200, so the keyboard counts as shown; a bottom of 1900 gives 100,
                    // which counts as hidden.
                    boolean isVisible = heightDiff > 200;
                    if (isVisible != isKeyboardVisible) {
                        isKeyboardVisible = isVisible;
                        onKeyboardVisibilityChanged(isKeyboardVisible);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onKeyboardVisibilityChanged(boolean visible) {

    }

    public void setLoadingVisible(boolean visible) {
        // Posts through runOnUiThread so background threads can toggle the dialog; on the UI
        // thread the update runs immediately.
        runOnUiThread(() -> updateLoadingDialog(visible));
    }

    public void setSkipExitAnimation(boolean skipExitAnimation) {
        this.skipExitAnimation = skipExitAnimation;
    }

    @Override
    public void finish() {
        // Dismisses any showing dialog before the activity finishes.
        setLoadingVisible(false);
        super.finish();
        if (!skipExitAnimation) {
            if (!fadeOnFinish) {
                // Calling overridePendingTransition right after super.finish sets the animation
                // for this finishing transition.
                overridePendingTransition(R.anim.translate_activity_in_anti, R.anim.translate_activity_out_anti);
            } else {
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }
    }

    // 通过反射将当前Activity的屏幕方向重置为未指定
    public final boolean fixOrientation() {
        // Writes Activity's private mActivityInfo field directly, bypassing
        // setRequestedOrientation; any reflection failure is printed and the method returns false.
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    // 通过反射判断当前主题是否为透明或浮动窗口
    public final boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            // Reads the platform's internal Window styleable array and passes the themed
            // attributes to ActivityInfo's hidden static isTranslucentOrFloating; any lookup or
            // invoke failure leaves the result false.
            int[] styleable = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleable);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Once state is saved, back skips fragment back-stack handling and finishes directly.
        // onResume clears stateSaved.
        if (stateSaved) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Limited to API 26 exactly, and runs before super.onCreate so the orientation reset is
        // already in place when the framework's creation work begins.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                fixOrientation();
            }
        }
        // Setting keepScreenOn after this point affects only what happens when the dialog hides.
        if (keepScreenOn) {
            addKeepScreenOn();
        }
        super.onCreate(savedInstanceState);
        if (keyboardListenerEnabled) {
            addKeyboardListener();
        }
    }

    @Override
    public void onDestroy() {
        setLoadingVisible(false);
        super.onDestroy();
        // Set after super, so isDestroyed still returns false while super.onDestroy runs.
        destroyed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        stateSaved = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Exceptions from the framework's save are swallowed, and stateSaved is set either way.
        try {
            super.onSaveInstanceState(outState);
        } catch (Throwable ignore) {

        }
        stateSaved = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            // On API 26, translucent or floating activities drop orientation requests entirely
            // instead of passing them on.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                if (isTranslucentOrFloating()) {
                    return;
                }
            }
            super.setRequestedOrientation(requestedOrientation);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
