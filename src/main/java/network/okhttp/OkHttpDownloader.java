package network.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.o00Ooo_2;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A {@link Downloader} which uses OkHttp to download images. */
public final class OkHttpDownloader implements Downloader {
    /**
     * Every request goes through this factory, which may be a full OkHttpClient or any other
     * Call.Factory.
     */
    @VisibleForTesting
    public final Call.Factory callFactory;
    /**
     * Null when built from a plain Call.Factory. shutdown only closes it when it is non-null.
     */
    public final Cache cache;
    /**
     * Stays true unless the constructor that builds its own client ran. While true, shutdown
     * leaves the cache open because other code may still be using it.
     */
    public boolean sharedClient = true;

    /**
     * Create new downloader that uses OkHttp. This will install an image cache into a default
     * cache directory for the given context.
     */
    public OkHttpDownloader(final Context context) {
        this(o00Ooo_2.OooO0o(context));
    }

    /** Create a new downloader that uses the specified OkHttp instance. A response cache will not be automatically configured. */
    public OkHttpDownloader(OkHttpClient client) {
        callFactory = client;
        cache = client.cache();
    }

    /** Create new downloader that uses OkHttp. This will install an image cache into the specified directory. */
    public OkHttpDownloader(final File cacheDir) {
        this(cacheDir, o00Ooo_2.OooO00o(cacheDir));
    }

    /** Create new downloader that uses OkHttp. This will install an image cache into a default cache directory for the given context. */
    public OkHttpDownloader(final Context context, final long maxSize) {
        this(o00Ooo_2.OooO0o(context), maxSize);
    }

    /**
     * Create new downloader that uses OkHttp. This will install an image cache into the specified
     * directory.
     */
    public OkHttpDownloader(final File cacheDir, final long maxSize) {
        this(new OkHttpClient.Builder().cache(new Cache(cacheDir, maxSize)).build());
        // Set after delegating because the client constructor leaves this true. It marks the new
        // cache as owned by this downloader.
        sharedClient = false;
    }

    public OkHttpDownloader(final Call.Factory callFactory) {
        this.callFactory = callFactory;
        this.cache = null;
    }

    @NonNull @Override
    public Response load(@NonNull Request request) throws IOException {
        // Runs synchronously on the calling thread and returns the open Response. The caller must
        // close its body.
        return callFactory.newCall(request).execute();
    }

    @Override
    public void shutdown() {
        // Only a cache this downloader created itself is closed here
        if (!sharedClient && cache != null) {
            try {
                cache.close();
            } catch (IOException ignored) {
            }
        }
    }
}
