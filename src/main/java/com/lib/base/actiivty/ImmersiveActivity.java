/*
 * Adds edge-to-edge status bar handling to the base activity. onCreate lays content under the
 * status bar with dark icons and the color from getStatusBarColor. Each setContentView variant
 * marks the root view fitsSystemWindows so it is padded back below the bar. immersiveEnabled gates
 * all of this except applyTranslucentStatusBar, and it must be set before onCreate to affect the
 * initial setup. onPostCreate reapplies StatusBarUtils when either immersiveEnabled or
 * statusBarAdjust is true.
 */
package com.lib.base.actiivty;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lib.base.R;

import app.media.check.StatusBarUtils;

public class ImmersiveActivity extends BaseActivity {

    public View immersiveView;
    public boolean immersiveEnabled = true;
    public boolean statusBarAdjust = true;

    /**
     * Defaults to white; subclasses override this to change the color that applyImmersiveMode
     * sets.
     */
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.white);
    }

    @SuppressLint("NewApi")
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (isImmersiveEnabled()) {
            view.setFitsSystemWindows(true);
        }
        super.setContentView(view, params);
    }

    @SuppressLint("NewApi")
    @Override
    public void setContentView(View view) {
        if (isImmersiveEnabled()) {
            view.setFitsSystemWindows(true);
        }
        super.setContentView(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (isImmersiveEnabled()) {
            // The content frame's first child is the root inflated from layoutResID, which is why
            // this runs after super rather than before.
            View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            if (contentView != null) {
                contentView.setFitsSystemWindows(true);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void applyImmersiveMode() {
        if (!immersiveEnabled) {
            return;
        }
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LIGHT_STATUS_BAR switches
        // the bar's icons to dark for a light background.
        int newVis = getLayoutFlags()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(newVis);
        // The window must draw the system bar backgrounds for setStatusBarColor to take effect.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getStatusBarColor());
        StatusBarUtils.applyStatusBar(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public int getLayoutFlags() {
        return View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyImmersiveMode();
    }

    public void setStatusBarColorRes(@ColorRes int colorRes){
        if (!immersiveEnabled) {
            return;
        }
        int statusBarColor = ContextCompat.getColor(this, colorRes);
        getWindow().setStatusBarColor(statusBarColor);
    }

    public final boolean isImmersiveEnabled() {
        return immersiveEnabled;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void applyImmersiveWithColor(int color) {
        if (!immersiveEnabled) {
            return;
        }
        int newVis = getLayoutFlags()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(newVis);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
        StatusBarUtils.applyStatusBar(this);
        clearImmersiveMode();
    }

    /**
     * 取消浅色状态栏模式
     */
    public void clearImmersiveMode() {
        if (!immersiveEnabled) {
            return;
        }
        // With the default getLayoutFlags, this is just LAYOUT_FULLSCREEN; the mask matters only
        // if an override adds the light flag.
        int newVis = getLayoutFlags()
                & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(newVis);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        StatusBarUtils.setLightMode(this, false);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void applyTranslucentStatusBar(){
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 清除之前的 FLAG_TRANSLUCENT_STATUS 状态
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Replaces all visibility flags with LIGHT_STATUS_BAR alone, which drops
        // LAYOUT_FULLSCREEN; unlike the other methods, this one ignores immersiveEnabled.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 状态栏设为透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        StatusBarUtils.applyStatusBar(this);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (immersiveEnabled || statusBarAdjust) {
            StatusBarUtils.applyStatusBar(this);
        }
    }
}
