package com.lib.base.ui.fragment;

import android.view.View;

/**
 * A part of the screen that has its own root view.
 */
public interface IRootView {
    View rootView();
}
