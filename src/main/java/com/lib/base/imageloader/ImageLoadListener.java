package com.lib.base.imageloader;

import android.graphics.drawable.Drawable;

/**
 * The outcome of loading a picture.
 */
public interface ImageLoadListener {
    void onLoadFail();

    void onLoadSuccess(Drawable drawable);
}
