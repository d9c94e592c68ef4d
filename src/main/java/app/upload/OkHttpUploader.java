/*
 * Sends a batch of byte arrays as one POST through an OkHttp client, reporting the outcome as an
 * UploadResult. Each stage has its own try block and its own negative code: -2 for joining the
 * bytes, -3 for creating the body, -4 for building the request and -1 for executing the call. The
 * code therefore shows where the upload stopped. The call runs synchronously, so a blocks the
 * calling thread for up to the 10 s call timeout.
 */
package app.upload;

import com.xingin.xhssharesdk.f.c;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import app.config.TrackerConfig;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/***
 * 利用okhttp进行post网络请求
 */
final public class OkHttpUploader<T> implements c<T> {
    /**
     * Media Type
     */
    public final static MediaType MEDIA_TYPE = MediaType.get("application/octet-stream; charset=utf-8");
    /**
     * okhttp.
     */
    public final OkHttpClient client;
    /**
     * 请求配置
     */
    public final TrackerConfig config;
    /**
     * 请求baseUrl
     */
    public final String baseUrl = "https://upload.example/";

    /**
     * constructor
     *
     * @param config 请求配置
     */
    public OkHttpUploader(TrackerConfig config) {
        this.config = config;
        // The client is built once per uploader, with connect, write and whole-call timeouts.
        // Every call to a reuses it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                //time to wait for a connection
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                //entire HTTP call: resolve DNS, connect, write request body, read response body.
                .callTimeout(10000, TimeUnit.MILLISECONDS)
                //time to wait for the writing of the HTTP request body
                .writeTimeout(5000, TimeUnit.MILLISECONDS);
        // RequestInterceptor runs on every request this client sends.
        builder.addInterceptor(new RequestInterceptor());
        client = builder.build();
    }

    /**
     * 实现数据上传
     *
     * @return 上传结果
     */
    @Override
    public final UploadResult a(ArrayList events) {
        Response response = null;
        byte[] body;
        //1、序列化post数据集合
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Iterator iterator = events.iterator();
            while (iterator.hasNext()) {
                // Elements must be byte[], and they are concatenated with no separator. An element
                // of any other type fails here with code -2.
                stream.write((byte[]) iterator.next());
            }
            body = stream.toByteArray();
        } catch (Throwable e) {
            e.printStackTrace();
            return UploadResult.fromException(-2, e);
        }
        RequestBody requestBody;
        //2、获取requestBody
        try {
            // The joined bytes are sent as they are, with MEDIA_TYPE as the content type.
            requestBody = RequestBody.create(MEDIA_TYPE, body);
        } catch (Throwable e) {
            e.printStackTrace();
            return UploadResult.fromException(-3, e);
        }
        Request request;
        //3、获取request
        try {
            request = new Request.Builder()
                    .url(baseUrl + "api/spider")
                    .post(requestBody)
                    .build();
        } catch (Throwable e) {
            e.printStackTrace();
            return UploadResult.fromException(-4, e);
        }
        //3、call上传数据，同步请求
        try {
            //3、call上传数据，同步请求
            response = client.newCall(request).execute();
            //4、关闭response
            response.close();
            //5、返回结果
            int code = response.code();
            // The status and message stay readable after close, because they come from the
            // response headers and not the body.
            String message = response.message();
            UploadResult result = new UploadResult();
            // Any 2xx status counts as success. For example, 204 gives success true, and 500 gives
            // success false with code 500.
            if (code >= 200 && code < 300) {
                result.success = true;
            } else {
                result.success = false;
            }
            result.code = code;
            result.message = message;
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            return UploadResult.fromException(-1, e);
        } finally {
            //4、关闭response
            if (response != null) {
                try {
                    response.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

}
