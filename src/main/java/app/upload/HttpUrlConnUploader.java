/*
 * Sends a batch of byte arrays as one gzip-compressed POST over HttpURLConnection. It maps the
 * HTTP status, or any thrown error, to an UploadResult. The local code records how far the request
 * got: -4 during connection setup, -2 while writing the body, and -1 while reading the response.
 */
package app.upload;

import com.xingin.xhssharesdk.f.c;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.GZIPOutputStream;

import app.config.TrackerConfig;

/**
 * 利用HttpUrlConnection进行post网络请求
 *
 * @ClassName: HttpUrlConnUploader
 */
final public class HttpUrlConnUploader<T> implements c<T> {
    /**
     * 请求配置
     */
    public final TrackerConfig config;
    /**
     * The field is final and true, so the gzip header and GZIPOutputStream steps below always run.
     */
    public final boolean gzip = true;

    /**
     * constructor
     *
     * @param config 请求配置
     */
    public HttpUrlConnUploader(TrackerConfig config) {
        this.config = config;
    }

    /**
     * 实现数据上传
     *
     * @return 上传结果
     */
    @Override
    public UploadResult a(ArrayList events) {
        int code = -4;
        HttpURLConnection conn = null;
        OutputStream os = null;
        try {
            URL url = new URL("https://upload.example/api/spider");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            // Timeouts are in milliseconds: 5 s to connect and 10 s for each read.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(5000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            //设置消息头
            conn.addRequestProperty("Content-Type", "application/octet-stream; charset=utf-8");
            //是否压缩
            if (gzip) {
                conn.setRequestProperty("Content-Encoding", "gzip");
            }
            //开始链接服务器
            conn.connect();
            //输出数据到服务器
            code = -2;
            os = conn.getOutputStream();
            if (gzip) {
                // The os.close() below finishes the gzip stream and the request body before the
                // response is read.
                os = new GZIPOutputStream(os);
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Iterator iterator = events.iterator();
            while (iterator.hasNext()) {
                // Each element must be a byte[], and the arrays are joined with no separator. Any
                // other element type throws ClassCastException, which is reported with code -2.
                stream.write((byte[]) iterator.next());
            }
            os.write(stream.toByteArray());
            os.flush();
            os.close();
            code = -1;
            //对于已经成为HTTP响应的响应消息的内容，返回HTTP响应代码
            int responseCode = conn.getResponseCode();
            //返回HTTP 响应消息的内容
            String message = conn.getResponseMessage();
            conn.disconnect();
            UploadResult result = new UploadResult();
            // Only a 2xx status is success, but the status and message are kept either way. For
            // example, 404 gives success false and code 404.
            if (responseCode >= 200 && responseCode < 300) {
                result.success = true;
            } else {
                result.success = false;
            }
            result.code = responseCode;
            result.message = message;
            return result;
        } catch (Throwable e) {
            // Every stage code is negative, so fromException sets success to false here.
            return UploadResult.fromException(code, e);
        } finally {
            // os may already be closed on the success path. A second close is still tried, and any
            // error from it is ignored.
            if (os != null) {
                try {
                    os.close();
                } catch (Throwable ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
