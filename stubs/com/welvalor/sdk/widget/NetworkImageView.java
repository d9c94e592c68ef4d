// Stand-in for the feedback SDK (not served): an image view that loads an address with Glide and shows its loading and failed views.
package com.welvalor.sdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import androidx.annotation.Nullable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class NetworkImageView extends androidx.appcompat.widget.AppCompatImageView {
    private View loading;
    private View failed;

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatusViews(View loadingView, View failedView) {
        loading = loadingView;
        failed = failedView;
    }

    public void setImageUrl(String url) {
        show(loading, true);
        show(failed, false);
        Glide.with(getContext()).load(url).listener(new RequestListener<Drawable>() {
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean first) {
                show(loading, false);
                show(failed, true);
                return false;
            }

            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource source, boolean first) {
                show(loading, false);
                return false;
            }
        }).into(this);
    }

    private static void show(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? VISIBLE : GONE);
    }
}
