/*
 * Wraps Glide requests in static helpers that put an image from a Uri, String, File, resource id
 * or Drawable into an ImageView, or fetch one with no view at all. Most helpers first check that
 * their Context, Activity or Fragment can still host a request and that the ImageView is non-null.
 * They then build a request with a placeholder or transformation, a fallback error drawable and
 * optional RequestOptions, and hand it to Glide, which loads asynchronously. Later failures reach
 * only the error drawable or an ImageLoadListener, because the try blocks catch only what is
 * thrown while a request is built and started. No state is kept between calls; Glide owns caching
 * and lifecycle.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lib.base.R;
import com.lib.base.imageloader.ImageLoadListener;

import java.io.File;

import app.media.check.ContextUtil;
import app.media.check.DensityUtil;

public class GlideImageLoader {
    /**
     * Loads uri into imageView, showing placeHolder while pending and errorHolder on failure, and
     * reports the outcome to listener when one is given; loadImageWithListener reaches here with
     * the shared failure drawable.
     */
    public static void loadImage(Context context, ImageView imageView, Uri uri, int placeHolder,int errorHolder, @Nullable ImageLoadListener listener) {
        // Returns before building anything when ContextUtil reports the context is not alive, so
        // in that case the listener gets no callback at all.
        if (!ContextUtil.isContextAlive(context)) return;
        if (imageView == null) return;
        try {
            // skipMemoryCache(false) keeps the in-memory cache in use, so a repeat load of the
            // same uri can be served from memory.
            RequestOptions options = RequestOptions.placeholderOf(placeHolder)
                    .skipMemoryCache(false);
            Glide.with(context)
                    .load(uri)
                    .error(errorHolder)
                    .listener(new RequestListener<Drawable>() {
                        // Both callbacks return false so Glide carries on as usual afterwards: on
                        // failure it still shows errorHolder, and on success it still sets the
                        // drawable on imageView; returning true would leave the view to the
                        // listener.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // listener is optional; with null the load still runs and only the
                            // callbacks are skipped.
                            if (listener != null) {
                                listener.onLoadFail();
                            }
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // onLoadSuccess receives the same Drawable that Glide then sets on
                            // imageView.
                            if (listener != null) {
                                listener.onLoadSuccess(resource);
                            }
                            return false;
                        }
                    }).apply(options)
                    .into(imageView);

        }catch (Exception e){
            // Only exceptions thrown while the request is set up land here, for example from
            // Glide.with; decode and network failures arrive later through onLoadFailed or the
            // error drawable.
            e.printStackTrace();
        }
    }

    /**
     * Shows url center-cropped and with rounded corners of the given radius, falling back to
     * ic_image_failed; isGif chooses the GIF decoder.
     */
    public static void loadRoundedImage(Context context, ImageView imageView, Uri url, float radius,boolean isGif) {
        if (!ContextUtil.isContextAlive(context)) return;
        if (imageView == null) return;
        try {
            // MultiTransformation applies its parts in order: CenterCrop first fills the target
            // size, then RoundedCorners rounds that cropped bitmap. In the reverse order the crop
            // would cut the rounded corners away. The radius is passed through DensityUtil.dpToPx,
            // and RoundedCorners counts in pixels of the decoded bitmap.
            RequestOptions rOptions = RequestOptions
                    .bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DensityUtil.dpToPx(radius))))
                    .skipMemoryCache(false);
            // asGif asks for an animated GifDrawable; a source that is not a GIF then fails to
            // decode and ic_image_failed is shown, so isGif must match the content.
            if (isGif){
                Glide.with(context).asGif().load(url).error(R.drawable.ic_image_failed).apply(rOptions).into(imageView);
            }else {
                Glide.with(context).load(url).error(R.drawable.ic_image_failed).apply(rOptions).into(imageView);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same rounded load as loadRoundedFile, but override(w,h) fixes the target size in pixels
     * instead of taking it from the view, so CenterCrop crops to exactly w by h.
     */
    public static void loadRoundedFileResized(Context context, ImageView imageView, File file, float radius, int w, int h,boolean isGif) {
        if (!ContextUtil.isContextAlive(context)) return;
        if (imageView == null) return;
        try {
            RequestOptions rOptions = RequestOptions
                    .bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DensityUtil.dpToPx(radius))))
                    .skipMemoryCache(false);
            // For a 400x400 file with w=200 and h=100, CenterCrop scales by max(200/400,
            // 100/400)=0.5 to 200x200 and keeps the middle 200x100, which RoundedCorners then
            // rounds.
            if (isGif){
                Glide.with(context).asGif().load(file).error(R.drawable.ic_image_failed).apply(rOptions).override(w,h).into(imageView);
            }else {
                Glide.with(context).load(file).error(R.drawable.ic_image_failed).apply(rOptions).override(w,h).into(imageView);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rounded, center-cropped load of a local file, sized from the ImageView; a missing or
     * unreadable file ends in ic_image_failed rather than in the catch.
     */
    public static void loadRoundedFile(Context context, ImageView imageView, File file, float radius,boolean isGif) {
        if (!ContextUtil.isContextAlive(context)) return;
        if (imageView == null) return;
        try {
            RequestOptions rOptions = RequestOptions
                    .bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DensityUtil.dpToPx(radius))))
                    .skipMemoryCache(false);
            if (isGif){
                Glide.with(context).asGif().load(file).error(R.drawable.ic_image_failed).apply(rOptions).into(imageView);
            }else {
                Glide.with(context).load(file).error(R.drawable.ic_image_failed).apply(rOptions).into(imageView);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same pipeline as loadRoundedImage, but with a String model; Glide resolves the String
     * itself, so it can be a remote URL or a local path.
     */
    public static void loadRoundedUrl(Context context, ImageView imageView, String url, float radius,boolean isGif) {
        if (!ContextUtil.isContextAlive(context)) return;
        if (imageView == null) return;
        try {
            RequestOptions rOptions = RequestOptions
                    .bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DensityUtil.dpToPx(radius))))
                    .skipMemoryCache(false);
            if (isGif){
                Glide.with(context).asGif().load(url).error(R.drawable.ic_image_failed).apply(rOptions).into(imageView);
            }else {
                Glide.with(context).load(url).error(R.drawable.ic_image_failed).apply(rOptions).into(imageView);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads file with placeHolder shown while pending and the shared failure drawable on error; no
     * transformation is requested here.
     */
    public static void loadFilePlaceholder(Context context, ImageView imageView, File file, int placeHolder,boolean isGif) {
        if (!ContextUtil.isContextAlive(context)) return;
        if (imageView == null) return;
        try {
            RequestOptions options = RequestOptions.placeholderOf(placeHolder)
                    .skipMemoryCache(false);
            if (isGif){
                Glide.with(context).asGif().load(file).error(R.drawable.ic_image_failed).apply(options).into(imageView);
            }else {
                Glide.with(context).load(file).error(R.drawable.ic_image_failed).apply(options).into(imageView);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads a drawable resource by id; with isGif set, a GIF stored as a resource is decoded as an
     * animation.
     */
    public static void loadResourceId(Context context, ImageView imageView, int resId, int placeHolder,boolean isGif) {
        if (!ContextUtil.isContextAlive(context)) return;
        if (imageView == null) return;
        try {
            RequestOptions options = RequestOptions.placeholderOf(placeHolder)
                    .skipMemoryCache(false);
            if (isGif){
                Glide.with(context).asGif().load(resId).error(R.drawable.ic_image_failed).apply(options).into(imageView);
            }else {
                Glide.with(context).load(resId).error(R.drawable.ic_image_failed).apply(options).into(imageView);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Like loadUrlPlaceholder, except the caller chooses the failure drawable.
     */
    public static void loadUrlWithError(Context context, ImageView imageView, String url, int placeHolder, int errorResource,boolean isGif) {
        if (!ContextUtil.isContextAlive(context)) return;
        if (imageView == null) return;
        try {
            RequestOptions options = RequestOptions.placeholderOf(placeHolder)
                    .skipMemoryCache(false);
            if (isGif){
                Glide.with(context).asGif().load(url).error(errorResource).apply(options).into(imageView);
            }else {
                Glide.with(context).load(url).error(errorResource).apply(options).into(imageView);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * String URL with a caller placeholder and the shared failure drawable, with no transformation
     * or size override.
     */
    public static void loadUrlPlaceholder(Context context, ImageView imageView, String url, int placeHolder,boolean isGif) {
        if (!ContextUtil.isContextAlive(context)) return;
        if (imageView == null) return;
        try {
            RequestOptions options = RequestOptions.placeholderOf(placeHolder)
                    .skipMemoryCache(false);
            if (isGif){
                Glide.with(context).asGif().load(url).error(R.drawable.ic_image_failed).apply(options).into(imageView);
            }else {
                Glide.with(context).load(url).error(R.drawable.ic_image_failed).apply(options).into(imageView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Convenience form of loadImage that fixes the failure drawable to ic_image_failed.
     */
    public static void loadImageWithListener(Context context, ImageView imageView, Uri uri, int placeHolder, @Nullable ImageLoadListener listener) {
        loadImage(context, imageView, uri, placeHolder, R.drawable.ic_image_failed,listener);
    }

    /**
     * Always requests a plain Drawable and has no isGif switch; Glide's default Drawable decoding
     * also handles animated GIFs.
     */
    public static void loadUrlWithListener(Context context, ImageView imageView, String url, int placeHolder, int errorResource,@Nullable ImageLoadListener listener) {
        if (!ContextUtil.isContextAlive(context)) return;
        if (imageView == null) return;
        try {
            RequestOptions options = RequestOptions.placeholderOf(placeHolder)
                    .skipMemoryCache(false);
            Glide.with(context)
                    .load(url)
                    .error(errorResource)
                    .listener(new RequestListener<Drawable>() {
                        // Same callbacks as in loadImage: returning false keeps Glide setting the
                        // resource or errorResource on imageView after the listener has run.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,Target<Drawable> target, boolean isFirstResource) {
                            if (listener != null) {
                                listener.onLoadFail();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (listener != null) {
                                listener.onLoadSuccess(resource);
                            }
                            return false;
                        }
                    }).apply(options)
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Convenience form of loadUrlWithListener that uses ic_image_failed as the error drawable.
     */
    public static void loadUrlWithListenerDefault(Context context, ImageView imageView, String url, int placeHolder, @Nullable ImageLoadListener listener) {
        loadUrlWithListener(context, imageView, url, placeHolder, R.drawable.ic_image_failed,listener);
    }

    /**
     * Runs an in-memory Drawable through Glide so that options can transform it. Only null is
     * checked for activity, not its destroyed or finishing state, so whatever Glide.with throws
     * for such an activity is caught below and nothing is shown.
     */
    public static void loadDrawable(Activity activity, ImageView imageView, Drawable image, RequestOptions options,boolean isGif) {
        if (activity == null || imageView == null) return;
        try {
            // With null options, apply is skipped and Glide's defaults stay. Otherwise apply runs
            // after error, so an error drawable set inside options replaces ic_image_failed.
            if (options == null){
                if (isGif){
                    Glide.with(activity).asGif().load(image).error(R.drawable.ic_image_failed).into(imageView);
                }else {
                    Glide.with(activity).load(image).error(R.drawable.ic_image_failed).into(imageView);
                }
            }else {
                if (isGif){
                    Glide.with(activity).asGif().load(image).error(R.drawable.ic_image_failed).apply(options).into(imageView);
                }else {
                    Glide.with(activity).load(image).error(R.drawable.ic_image_failed).apply(options).into(imageView);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*------------------------------------------------------------ Preload ----------------------------------------------------------*/
    public static void preloadWithListener(Context context, String url, @Nullable ImageLoadListener listener) {
        // Fetches url with no view. Because the SimpleTarget below drops the result, the listener
        // is the only way the caller learns the outcome, and it hears nothing if the context check
        // fails here.
        if (!ContextUtil.isContextAlive(context)) return;
        try {
            Glide.with(context)
                    .load(url)
                    .error(R.drawable.ic_image_failed)
                    .listener(new RequestListener<Drawable>() {
                        // Returning false lets Glide pass the resource or error drawable on to the
                        // empty target, which ignores both.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (listener != null) {
                                listener.onLoadFail();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (listener != null) {
                                listener.onLoadSuccess(resource);
                            }
                            return false;
                        }
                    }).into(new SimpleTarget<Drawable>() {
                        // This target keeps nothing, so the caller never holds the decoded
                        // Drawable; the request still runs under the context's lifecycle, and the
                        // fetched image goes into Glide's caches.
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*------------------------------------------------------------ Activity ----------------------------------------------------------*/
    public static void loadUrlWithOptionsActivity(Activity activity, ImageView imageView, String url, RequestOptions options, boolean isGif) {
        // Refuses to start on a destroyed or finishing activity, checking this directly rather
        // than through ContextUtil; Glide.with(activity) ties the request to that activity's
        // lifecycle, so it pauses and clears along with it.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        if (imageView == null) return;
        try {
            // Null options give only the default error drawable; otherwise apply follows error, as
            // in loadDrawable, so options may override it.
            if (options == null){
                if (isGif){
                    Glide.with(activity).asGif().load(url).error(R.drawable.ic_image_failed).into(imageView);
                }else {
                    Glide.with(activity).load(url).error(R.drawable.ic_image_failed).into(imageView);
                }
            }else {
                if (isGif){
                    Glide.with(activity).asGif().load(url).error(R.drawable.ic_image_failed).apply(options).into(imageView);
                }else {
                    Glide.with(activity).load(url).error(R.drawable.ic_image_failed).apply(options).into(imageView);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*------------------------------------------------------------ Context ----------------------------------------------------------*/
    public static void loadResourceIdWithOptions(Context context, ImageView imageView, int resId, RequestOptions options, boolean isGif) {
        if (!ContextUtil.isContextAlive(context)) return;
        if (imageView == null) return;
        try {
            // Same options handling as loadUrlWithOptionsActivity, but the request follows the
            // given context; an application context keeps it alive as long as the app.
            if (options == null){
                if (isGif){
                    Glide.with(context).asGif().load(resId).error(R.drawable.ic_image_failed).into(imageView);
                }else {
                    Glide.with(context).load(resId).error(R.drawable.ic_image_failed).into(imageView);
                }
            }else {
                if (isGif){
                    Glide.with(context).asGif().load(resId).error(R.drawable.ic_image_failed).apply(options).into(imageView);
                }else {
                    Glide.with(context).load(resId).error(R.drawable.ic_image_failed).apply(options).into(imageView);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * File variant of the options helpers; a file that does not exist reaches the error drawable
     * asynchronously rather than the catch.
     */
    public static void loadFileWithOptions(Context context, ImageView imageView, File file, RequestOptions options, boolean isGif) {
        if (!ContextUtil.isContextAlive(context)) return;
        if (imageView == null) return;
        try {
            if (options == null){
                if (isGif){
                    Glide.with(context).asGif().load(file).error(R.drawable.ic_image_failed).into(imageView);
                }else {
                    Glide.with(context).load(file).error(R.drawable.ic_image_failed).into(imageView);
                }
            }else {
                if (isGif){
                    Glide.with(context).asGif().load(file).error(R.drawable.ic_image_failed).apply(options).into(imageView);
                }else {
                    Glide.with(context).load(file).error(R.drawable.ic_image_failed).apply(options).into(imageView);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void loadUriWithOptions(Context context, ImageView imageView, Uri uri, RequestOptions options, boolean isGif) {
        // Unlike its neighbours, this checks only that context is non-null, not
        // ContextUtil.isContextAlive, so anything Glide.with throws for a context that can no
        // longer host requests ends up in the catch.
        if (context == null) return;
        if (imageView == null) return;
        try {
            if (options == null){
                if (isGif){
                    Glide.with(context).asGif().load(uri).error(R.drawable.ic_image_failed).into(imageView);
                }else {
                    Glide.with(context).load(uri).error(R.drawable.ic_image_failed).into(imageView);
                }
            }else {
                if (isGif){
                    Glide.with(context).asGif().load(uri).error(R.drawable.ic_image_failed).apply(options).into(imageView);
                }else {
                    Glide.with(context).load(uri).error(R.drawable.ic_image_failed).apply(options).into(imageView);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * String-model variant of the options helpers; data is handed to Glide unchanged, and it
     * interprets it as a URL, path or URI.
     */
    public static void loadStringWithOptions(Context context, ImageView imageView, String data, RequestOptions options, boolean isGif) {
        if (!ContextUtil.isContextAlive(context)) return;
        if (imageView == null) return;
        try {
            if (options == null){
                if (isGif){
                    Glide.with(context).asGif().load(data).error(R.drawable.ic_image_failed).into(imageView);
                }else {
                    Glide.with(context).load(data).error(R.drawable.ic_image_failed).into(imageView);
                }
            }else {
                if (isGif){
                    Glide.with(context).asGif().load(data).error(R.drawable.ic_image_failed).apply(options).into(imageView);
                }else {
                    Glide.with(context).load(data).error(R.drawable.ic_image_failed).apply(options).into(imageView);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * override(width,height) replaces the view's measured size as the target size in pixels, so
     * the request does not wait for imageView to be laid out.
     */
    public static void loadUriResized(Context context, ImageView imageView, Uri uri, int placeHolder, int width, int height, boolean isGif) {
        if (!ContextUtil.isContextAlive(context)) return;
        if (imageView == null) return;
        try {
            RequestOptions options = RequestOptions.placeholderOf(placeHolder)
                    .skipMemoryCache(false);
            if (isGif){
                Glide.with(context).asGif().load(uri).error(R.drawable.ic_image_failed).apply(options).override(width,height).into(imageView);
            }else {
                Glide.with(context).load(uri).error(R.drawable.ic_image_failed).apply(options).override(width,height).into(imageView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*------------------------------------------------------------ Fragment ----------------------------------------------------------*/

    public static void loadUrlWithOptionsFragment(Fragment fragment, ImageView imageView, String url, RequestOptions options, boolean isGif) {
        // isAdded guards Glide.with(fragment), which needs an attached fragment with a context;
        // the request then follows the fragment's lifecycle and stops when it does.
        if (fragment == null || !fragment.isAdded()) return;
        if (imageView == null) return;
        try {
            if (options == null){
                if (isGif){
                    Glide.with(fragment).asGif().load(url).error(R.drawable.ic_image_failed).into(imageView);
                }else {
                    Glide.with(fragment).load(url).error(R.drawable.ic_image_failed).into(imageView);
                }
            }else {
                if (isGif){
                    Glide.with(fragment).asGif().load(url).error(R.drawable.ic_image_failed).apply(options).into(imageView);
                }else {
                    Glide.with(fragment).load(url).error(R.drawable.ic_image_failed).apply(options).into(imageView);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //cache
    public static void loadFileCached(Context context, String path, ImageView imageView,int placeHolder) {
        // Loads a local path without using the memory cache on any call, so each call reads the
        // image again, while DiskCacheStrategy.ALL lets Glide keep the decoded resource on disk
        // for later calls.
        if (!ContextUtil.isContextAlive(context)) return;
        if (imageView == null) return;
        try {
            // new File(path) throws NullPointerException for a null path; the catch absorbs it and
            // leaves the view unchanged.
            Glide.with(context)
                    .load(new File(path))
                    .placeholder(placeHolder)
                    .error(R.drawable.ic_image_failed)
                    .skipMemoryCache(true)
                    .override(Target.SIZE_ORIGINAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Warms Glide's disk cache for url with no target. DATA stores the fetched bytes as received
     * rather than a resized copy, so a later load of any size can decode from them. There is no
     * try block, so anything thrown while the request is set up reaches the caller.
     */
    public static void preloadUrl(Context context, String url) {
        if (!ContextUtil.isContextAlive(context)) return;
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .preload();
    }
}
