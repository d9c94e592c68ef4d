/*
 * Wraps the share SDK behind one shared instance: registration, install and support checks, and
 * building notes to share. registerApp must run first; it stores the debug flag that ShareCallback
 * reads and hands the SDK a config with logging and a file-provider authority. shareImages and
 * shareVideo check their input, build an XhsNote and pass it to shareNote2, which installs a
 * one-shot ShareCallback before asking the SDK to share. Most public methods report failure as a
 * returned string, with "" meaning no error, instead of throwing.
 */
package xhs.sharekit;

import android.app.Activity;
import android.content.Context;

import com.xingin.xhssharesdk.XhsShareSdkTools;
import com.xingin.xhssharesdk.core.XhsShareSdk;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.other.VersionCheckResult;
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo;
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;
import com.xingin.xhssharesdk.model.sharedata.XhsVideoInfo;
import com.xingin.xhssharesdk.model.sharedata.XhsVideoResourceBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class XhsShareManager {

    @NotNull
    public static final XhsShareManager instance = new XhsShareManager();
    /**
     * Starts false and is overwritten on each registerApp call that gets past the key check.
     */
    public static boolean debugEnabled;

    /**
     * 注册App
     * @param context Context
     * @param appKey 小红书的appKey
     */
    @NotNull
    public String registerApp(@NotNull Context context, @NotNull String appKey, boolean enableLog) {
        // Only an empty key is rejected here; a key of spaces is passed on to the SDK.
        if(appKey.length() == 0) return "appKey不正确";
        try {
            {
                debugEnabled = enableLog;
                // The authority is the app package name plus ".fileprovider", for example
                // "com.example.app" gives "com.example.app.fileprovider".
                XhsShareGlobalConfig config = new XhsShareGlobalConfig()
                        .setEnableLog(enableLog)
                        .setClearCacheWhenShareComplete(true)
                        .setFileProviderAuthority(context.getPackageName() + ".fileprovider");
                config.setShareLogger(new LogcatShareLogger(enableLog));
                // The outcome arrives later through RegisterCallback; the "" returned below only
                // means no exception was thrown here.
                XhsShareSdk.registerApp(context, appKey, config, new RegisterCallback(enableLog));
            }
            return "";
        } catch (Throwable e) {
            e.printStackTrace();
            // Any throwable, including errors, is turned into its toString text for the caller.
            return e.toString();
        }
    }

    /**
     * 获取小红书包名
     */
    @NotNull
    public String getXhsPackageName2() {
        return XhsShareSdkTools.getXhsPackageName();
    }

    /**
     * 检测小红书是否已安装
     * @param context Context
     */
    public boolean isXhsInstalled(@NotNull Context context) {
        return XhsShareSdkTools.isXhsInstalled(context);
    }

    /** 检测手机是否支持分享笔记 */
    @NotNull
    public Map<String, Object> checkShareSupport(@NotNull Context context) {
        // The SDK result is copied into a map so the caller gets plain key/value data.
        VersionCheckResult result = XhsShareSdkTools.isSupportShareNote(context);
        Map<String, Object> json = new HashMap<>();
        // checkResultCode is always present. errorMessage is added only when it is non-null and
        // StringsKt.isBlank returns false for it.
        json.put("checkResultCode", result.checkResultCode);
        if (result.errorMessage != null && !StringsKt.isBlank(result.errorMessage)) json.put("errorMessage", result.errorMessage);
        return json;
    }

    /**
     * 分享图片
     *
     * @param [activity] 当前页面Activity
     * @param [imageUrls] 图片文件绝对路径或图片链接URL
     * @param [noteTitle] [noteContent] 笔记标题和内容
     * @param [onSuccess] 分享成功的回调
     * @param [onError] 分享失败的回调<errorCode, errorMessage, throwable>
     */
    @NotNull
    public String shareImages(@NotNull Activity activity, @Nullable List<String> imageUrls,
                              @Nullable String noteTitle, @Nullable String noteContent,
                              @NotNull Function0<Unit> onSuccess,
                              @NotNull Function3<? super Integer, ? super String, ? super Throwable, Unit> onError) {
        // A null or empty list returns a message before any SDK call and neither callback runs.
        if (imageUrls == null || imageUrls.isEmpty())
            return "Please select valid image";
        try {
            XhsNote note = new XhsNote();
            note.setTitle(noteTitle);
            note.setContent(noteContent);
            // Presizes the list to the number of URLs; 10 is the fallback size
            // collectionSizeOrDefault uses for an iterable that is not a Collection.
            Collection<XhsImageResourceBean> beans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(imageUrls, 10));
            for (String imageUrl : imageUrls) {
                // Each entry may be a local path or a URL; order is kept, so three entries give
                // three image beans in the same order.
                beans.add(XhsImageResourceBean.fromUrl(imageUrl));
            }
            List<XhsImageResourceBean> resources = CollectionsKt.toList(beans);
            note.setImageInfo(new XhsImageInfo(resources));
            // The string returned by shareNote2 is not passed on; "" is returned once it finishes
            // without throwing.
            shareNote2(activity, note, onSuccess, onError);
            return "";
        } catch (Throwable e) {
            e.printStackTrace();
            return e.toString();
        }
    }

    /**
     * 分享视频
     *
     * @param [activity] 当前页面Activity
     * @param [videoUrl] 视频文件绝对路径或视频链接URL
     * @param [coverUrl] 封面文件绝对路径或封面链接URL; 可选
     * @param [noteTitle] [noteContent] 笔记标题和内容
     * @param [onSuccess] 分享成功的回调
     * @param [onError] 分享失败的回调<errorCode, errorMessage, throwable>
     */
    @NotNull
    public String shareVideo(@NotNull Activity activity, @Nullable String videoUrl, @Nullable String coverUrl,
                             @Nullable String noteTitle, @Nullable String noteContent,
                             @NotNull Function0<Unit> onSuccess,
                             @NotNull Function3<? super Integer, ? super String, ? super Throwable, Unit> onError) {
        // Null, empty or whitespace-only video paths are rejected before any SDK call.
        if (videoUrl == null || StringsKt.isBlank(videoUrl))
            return "Please select valid video";
        try {
            XhsNote note = new XhsNote();
            note.setTitle(noteTitle);
            note.setContent(noteContent);
            // The cover is dropped when coverUrl is null or StringsKt.isBlank returns true, and
            // then the single-argument XhsVideoInfo is used.
            note.setVideoInfo(coverUrl == null || StringsKt.isBlank(coverUrl) ? new XhsVideoInfo(XhsVideoResourceBean.fromUrl(videoUrl))
                : new XhsVideoInfo(XhsVideoResourceBean.fromUrl(videoUrl), XhsImageResourceBean.fromUrl(coverUrl)));
            // As with images, the SDK's result string is discarded and "" is returned when no
            // exception occurs.
            shareNote2(activity, note, onSuccess, onError);
            return "";
        } catch (Throwable e) {
            e.printStackTrace();
            return e.toString();
        }
    }

    /**
     * 唤起小红书打开指定的URL
     * @param context Activity
     * @param url 要打开的URL
     */
    public void openInXhs(@NotNull Activity context, @NotNull String url) {
        // Passes the URL straight to the SDK with no checks, and exceptions are not caught here.
        XhsShareSdk.openUrlInXhs(context, url);
    }

    /**
     * 设置分享回调并分享笔记
     * @param [onSuccess]
     * @param [onError] <errorCode, errorMessage, throwable?>
     */
    public String shareNote2(Activity activity, XhsNote note,
                            Function0<Unit> onSuccess,
                            Function3<? super Integer, ? super String, ? super Throwable, Unit> onError) {
        // The callback must be registered before shareNote starts, since ShareCallback clears it
        // once a result arrives.
        XhsShareSdk.setShareCallback(new ShareCallback(onSuccess, onError));
        // Unlike the public share methods, exceptions from the SDK propagate from here.
        String result = XhsShareSdk.shareNote(activity, note);
        return result;
    }



    /**
     * Read by ShareCallback to decide whether to log.
     */
    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /** shareImages 的默认参数版本：mask 中置位的参数取 null */
    public static String shareImages$default(XhsShareManager manager, Activity activity, List imageUrls,
                                             String noteTitle, String noteContent, Function0 onSuccess,
                                             Function3 onError, int mask, Object marker) {
        // Only bits 4 and 8 are read: mask 4 nulls the title, mask 12 nulls both title and
        // content, and marker is never used.
        return manager.shareImages(activity, imageUrls, (mask & 4) != 0 ? null : noteTitle,
                (mask & 8) != 0 ? null : noteContent, onSuccess, onError);
    }

    /** shareVideo 的默认参数版本：mask 中置位的参数取 null */
    public static String shareVideo$default(XhsShareManager manager, Activity activity, String videoUrl,
                                            String coverUrl, String noteTitle, String noteContent,
                                            Function0 onSuccess, Function3 onError, int mask, Object marker) {
        // Bit 8 nulls the title and bit 0x10 the content, so mask 0x18 shares with neither;
        // coverUrl is always passed unchanged.
        return manager.shareVideo(activity, videoUrl, coverUrl, (mask & 8) != 0 ? null : noteTitle,
                (mask & 0x10) != 0 ? null : noteContent, onSuccess, onError);
    }

}
