package app.upload;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The uploader's place to change requests; it sends each one on as it is.
 */
public final class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
