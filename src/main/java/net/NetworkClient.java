/*
 * Runs HTTP requests synchronously through a chain of interceptors and always turns failures into
 * a response object rather than throwing. Each convenience method builds an OpenHostRequest with a
 * GET, JSON or form body, optional headers and timeouts, then calls execute. proceedRequest places
 * the globally registered interceptors ahead of two fixed ones and starts the chain at index 0.
 * The interceptor list is static, so registrations affect every client and every later request.
 */
package net;

import android.content.Context;

import com.bytedance.sdk.open.aweme.commonbase.net.interceptor.OooO00o_2;
import com.bytedance.sdk.open.aweme.commonbase.net.interceptor.OooO0O0_2;
import com.bytedance.sdk.open.aweme.commonbase.net.interceptor.OooO0OO_2;
import com.bytedance.sdk.open.aweme.commonbase.net.interceptor.OpenException;
import com.bytedance.sdk.open.aweme.commonbase.net.interceptor.OpenInterceptor;
import com.bytedance.sdk.open.aweme.core.net.OpenHostRequest;
import com.bytedance.sdk.open.aweme.core.net.OpenHostResponse;
import com.bytedance.sdk.open.aweme.core.net.OpenNetHeaders;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import app.net.body.FormRequestBody;
import app.net.body.JsonRequestBody;
import log.SdkLog;

public class NetworkClient {

    /**
     * Lazily created shared instance; volatile with the double-checked lock in getInstance, so
     * other threads see it fully built.
     */
    public static volatile NetworkClient sInstance;
    public volatile static CopyOnWriteArrayList<OpenInterceptor> interceptors = new CopyOnWriteArrayList<>();
    public Context context;

    /**
     * Keyed by interceptor class name, to stop a second instance of the same class from being
     * registered.
     */
    public volatile static Map<String, OpenInterceptor> interceptorsByName = new ConcurrentHashMap<>();

    public static NetworkClient getInstance(Context context) {
        if (null == sInstance) {
            synchronized (NetworkClient.class) {
                if (null == sInstance) {
                    // Only the first caller's context is kept; contexts passed on later calls are
                    // ignored.
                    sInstance = new NetworkClient(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Synchronized so the check and the two inserts happen as one step; a duplicate class name or
     * null argument is ignored, and nothing is ever removed.
     */
    public static synchronized void addInterceptor(OpenInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        String name = interceptor.getClass().getName();
        if (!interceptorsByName.containsKey(name)) {
            interceptors.add(interceptor);
            interceptorsByName.put(name, interceptor);
        }
    }

    public NetworkClient(Context context) {
        // Holds the application context rather than the one passed in.
        this.context = context.getApplicationContext();
    }

    public OpenHostResponse get2(String sUrl) {
        OpenHostRequest req = new OpenHostRequest.Builder(sUrl)
                .get()
                .build();
        return execute(req);
    }

    public OpenHostResponse postJson(String sUrl, JSONObject jsonObject) {
        JsonRequestBody body = new JsonRequestBody(jsonObject);
        OpenHostRequest req = new OpenHostRequest.Builder(sUrl)
                .post(body)
                .build();
        return execute(req);
    }

    /**
     * One value sets the connect, read and write timeouts alike.
     */
    public OpenHostResponse postJsonWithTimeout(String sUrl, JSONObject jsonObject, Map<String, String> headers,
                                                long timeoutSeconds) {
        JsonRequestBody body = new JsonRequestBody(jsonObject);
        OpenHostRequest req = new OpenHostRequest.Builder(sUrl)
                .post(body)
                .setHeaders(headers)
                .connectTimeOut(timeoutSeconds)
                .readTimeOut(timeoutSeconds)
                .writeTimeOut(timeoutSeconds)
                .build();
        return execute(req);
    }

    public OpenHostResponse postJsonWithHeaders(String sUrl, JSONObject jsonObject, Map<String, String> headers) {
        JsonRequestBody body = new JsonRequestBody(jsonObject);
        OpenHostRequest req = new OpenHostRequest.Builder(sUrl)
                .post(body)
                .setHeaders(headers)
                .build();
        return execute(req);
    }

    public OpenHostResponse getWithHeaders(String sUrl, Map<String, String> headers) {
        OpenHostRequest req = new OpenHostRequest.Builder(sUrl)
                .get()
                .setHeaders(headers)
                .build();
        return execute(req);
    }

    public OpenHostResponse getWithTimeout(String sUrl, Map<String, String> headers, long timeoutSeconds) {
        OpenHostRequest req = new OpenHostRequest.Builder(sUrl)
                .get()
                .setHeaders(headers)
                .connectTimeOut(timeoutSeconds)
                .readTimeOut(timeoutSeconds)
                .writeTimeOut(timeoutSeconds)
                .build();
        return execute(req);
    }


    /**
     * With null params the form body is posted empty.
     */
    public OpenHostResponse postForm(String sUrl, Map<String, String> headers, Map<String, String> params) {
        FormRequestBody formRequestBody = new FormRequestBody();
        if (params != null) {
            formRequestBody.addParams(params);
        }
        OpenHostRequest req = new OpenHostRequest.Builder(sUrl)
                .post(formRequestBody)
                .setHeaders(headers)
                .build();
        return execute(req);
    }

    public OpenHostResponse postFormWithCommonParams(String sUrl, Map<String, String> headers,
                                                     Map<String, String> params, boolean addCommonParams) {
        FormRequestBody formRequestBody = new FormRequestBody();
        if (params != null) {
            formRequestBody.addParams(params);
        }
        OpenHostRequest req = new OpenHostRequest.Builder(sUrl)
                .post(formRequestBody)
                .setHeaders(headers)
                .addHostCommonParams(addCommonParams)
                .build();
        return execute(req);
    }

    /**
     * 此方法同步执行
     *
     * @param request 请求体
     * @return response 返回体
     */
    public OpenHostResponse execute(OpenHostRequest request) {
        // Runs on the calling thread until the chain finishes.
        return proceedRequest(request);
    }

    public final OpenHostResponse proceedRequest(OpenHostRequest request) {
        OpenHostResponse response = null;
        try {
            // A fresh list is built on every call, so an interceptor registered while this request
            // runs does not join its chain.
            LinkedList<OpenInterceptor> array = new LinkedList<>();
            if (interceptors != null) {
                array.addAll(interceptors);
            }
            // The two fixed interceptors are appended after the registered ones, so they sit at
            // the end of the list the chain walks from index 0.
            array.add(new OooO0O0_2());
            array.add(new OooO00o_2());
            OooO0OO_2 chain = new OooO0OO_2(
                    array,
                    0, request);
            response = chain.proceed(request);
        } catch (Exception ex) {
            // OpenException keeps its own code and message; any other exception becomes code -1
            // with its message, and both carry empty headers and the request URL.
            if (ex instanceof OpenException) {
                OpenException openException = (OpenException) ex;
                response = new OpenHostResponse(
                        openException.getErrCode(),
                        openException.getErrMsg(),
                        request.getUrl(),
                        OpenNetHeaders.empty,
                        null,
                        ex
                );
            } else {
                response = new OpenHostResponse(
                        -1,
                        ex.getMessage(),
                        request.getUrl(),
                        OpenNetHeaders.empty,
                        null,
                        ex
                );
            }
            // Logged after the response is built, so callers get the error result as well as the
            // log entry.
            SdkLog.e("", ex);
        }
        return response;
    }
}
