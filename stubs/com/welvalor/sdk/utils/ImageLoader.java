// Stand-in for the feedback SDK (not served): pictures into views, through Glide.
package com.welvalor.sdk.utils;

import android.content.Context;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    public static void loadImage(Context context, String source, RequestOptions options, ImageView view) {
        Glide.with(context).load(source).apply(options).into(view);
    }
}
