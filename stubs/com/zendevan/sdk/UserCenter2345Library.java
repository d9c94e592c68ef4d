// Stand-in for the 2345 user-center SDK (a sign-in service, not served): where the host hands in its image loader.
package com.zendevan.sdk;

import android.widget.ImageView;

public final class UserCenter2345Library {
    private static final UserCenter2345Library INSTANCE = new UserCenter2345Library();
    public ImageLoaderListener imageLoader;

    public interface ImageLoaderListener {
        void loadImage(ImageView imageView, String url);
    }

    public static UserCenter2345Library getInstance() {
        return INSTANCE;
    }

    public void addImageLoaderListener(ImageLoaderListener listener) {
        imageLoader = listener;
    }
}
