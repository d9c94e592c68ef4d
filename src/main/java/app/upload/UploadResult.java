/*
 * Outcome of one upload attempt. It holds a success flag, the HTTP status or a negative stage
 * code, a message, and the error class name and throwable when an error was caught.
 */
package app.upload;

/**
 * 网络请求结果
 *
 * @ClassName: UploadResult
 */
final public class UploadResult {
    /**
     * 是否请求成功
     */
    public boolean success;

    /**
     * http请求码
     */
    public int code;

    /**
     * 报错信息.
     */
    public String message;

    /**
     * 报错类名
     */
    public String errorName;

    /**
     * 报错信息类
     */
    public Throwable throwable;


    public static UploadResult fromException(int code, Throwable throwable) {
        final UploadResult result = new UploadResult();
        // success uses the same 2xx rule as a real response, so the uploaders' negative codes give
        // false. For example, (-1, e) gives success false and code -1.
        result.success = code >= 200 && code < 300;
        result.code = code;
        // throwable must not be null, or this line throws NullPointerException. The message itself
        // can be null.
        result.message = throwable.getMessage();
        result.errorName = throwable.getClass().getSimpleName();
        result.throwable = throwable;
        return result;
    }

    /**
     * toString
     */
    @Override
    public String toString() {
        return "UploadResult{" +
                "success=" + success +
                ", code=" + code +
                ", errorMessage='" + message + '\'' +
                ", errorName='" + errorName + '\'' +
                ", throwable=" + throwable +
                '}';
    }
}
