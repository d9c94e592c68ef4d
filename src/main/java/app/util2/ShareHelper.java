/*
 * Builds Android share intents for text, URIs, images and videos and launches each one through a
 * system chooser started from AppUtils.getContext(). List and path entry points normalise input
 * first: path lists drop null or blank entries and convert the rest with FileUtils.getUriForFile,
 * and string lists go through Uri.parse. The dispatchers then return on an empty list, use an
 * ACTION_SEND method for exactly one item and an ACTION_SEND_MULTIPLE method for more. Each intent
 * builder pins an explicit component only when package and class names are both non-blank, sets a
 * MIME type, adds FLAG_ACTIVITY_NEW_TASK and starts the chooser.
 */
package app.util2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lib.base.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.media.check.AppUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 分享工具类，提供各种内容分享功能
 * 
 * 该类提供了文本、图片、视频等多种内容的分享功能，支持分享到微信等应用
 */
public final class ShareHelper {
    // 微信包名
    @NotNull
    public static final String wechatPackage = "com.tencent.mm";
    // 微信分享图片界面
    @NotNull
    public static final String shareImageActivity = "com.tencent.mm.ui.tools.ShareImgUI";
    // 微信分享到朋友圈界面
    @NotNull
    public static final String shareTimelineActivity = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    // 微信添加收藏界面
    @NotNull
    public static final String addFavoriteActivity = "com.tencent.mm.ui.tools.AddFavoriteUI";

    /**
     * Shared instance through which Java callers reach the share methods, for example
     * ShareHelper.Companion.shareText(text, null, null).
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * The static getters return the constants above, and the Companion getters delegate to them,
     * so both access paths yield the same strings.
     */
    public static final String getAddFavoriteActivity() {
        return addFavoriteActivity;
    }

    public static final String getShareImageActivity() {
        return shareImageActivity;
    }

    public static final String getShareTimelineActivity() {
        return shareTimelineActivity;
    }

    public static final String getWechatPackage() {
        return wechatPackage;
    }

    /**
     * 伴生对象，提供静态方法和访问器
     */
    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // 以下方法在掩码对应位被置位时，以null代替包名(2)或类名(4)调用对应的分享方法
        public static void shareUris$default(Companion companion, List list, String packageName, String className, int mask, Object marker) {
            // Example: mask 6 (bits 2 and 4) calls shareUris(list, null, null), and mask 2 alone
            // nulls only the package; in both cases the intent builders later skip setComponent
            // because they need both names, so the chooser offers every matching app. The marker
            // argument is ignored.
            companion.shareUris(list, (mask & 2) != 0 ? null : packageName, (mask & 4) != 0 ? null : className);
        }

        public static void shareUriList$default(Companion companion, List list, String packageName, String className, int mask, Object marker) {
            companion.shareUriList(list, (mask & 2) != 0 ? null : packageName, (mask & 4) != 0 ? null : className);
        }

        public static void shareImages$default(Companion companion, List list, String packageName, String className, int mask, Object marker) {
            companion.shareImages(list, (mask & 2) != 0 ? null : packageName, (mask & 4) != 0 ? null : className);
        }

        public static void sharePaths$default(Companion companion, List list, String packageName, String className, int mask, Object marker) {
            companion.sharePaths(list, (mask & 2) != 0 ? null : packageName, (mask & 4) != 0 ? null : className);
        }

        public static void shareMultipleUris$default(Companion companion, List list, String packageName, String className, int mask, Object marker) {
            companion.shareMultipleUris(list, (mask & 2) != 0 ? null : packageName, (mask & 4) != 0 ? null : className);
        }

        public static void shareMultipleImages$default(Companion companion, List list, String packageName, String className, int mask, Object marker) {
            companion.shareMultipleImages(list, (mask & 2) != 0 ? null : packageName, (mask & 4) != 0 ? null : className);
        }

        public static void shareMultipleVideos$default(Companion companion, List list, String packageName, String className, int mask, Object marker) {
            companion.shareMultipleVideos(list, (mask & 2) != 0 ? null : packageName, (mask & 4) != 0 ? null : className);
        }

        public static void shareImagePath$default(Companion companion, String path, String packageName, String className, int mask, Object marker) {
            companion.shareImagePath(path, (mask & 2) != 0 ? null : packageName, (mask & 4) != 0 ? null : className);
        }

        /**
         * Only bits 2 and 4 are read; the uri itself is always forwarded unchanged, and other mask
         * bits have no effect.
         */
        public static void shareUri$default(Companion companion, Uri uri, String packageName, String className, int mask, Object marker) {
            companion.shareUri(uri, (mask & 2) != 0 ? null : packageName, (mask & 4) != 0 ? null : className);
        }

        public static void shareImage$default(Companion companion, Uri uri, String packageName, String className, int mask, Object marker) {
            companion.shareImage(uri, (mask & 2) != 0 ? null : packageName, (mask & 4) != 0 ? null : className);
        }

        public static void shareVideo$default(Companion companion, Uri uri, String packageName, String className, int mask, Object marker) {
            companion.shareVideo(uri, (mask & 2) != 0 ? null : packageName, (mask & 4) != 0 ? null : className);
        }

        public static void shareVideoPath$default(Companion companion, String path, String packageName, String className, int mask, Object marker) {
            companion.shareVideoPath(path, (mask & 2) != 0 ? null : packageName, (mask & 4) != 0 ? null : className);
        }

        /**
         * With mask 4 the class is nulled, so a supplied package name reaches shareText but has no
         * effect there, since a component needs a non-blank class as well.
         */
        public static void shareText$default(Companion companion, String text, String packageName, String className, int mask, Object marker) {
            companion.shareText(text, (mask & 2) != 0 ? null : packageName, (mask & 4) != 0 ? null : className);
        }

        public static void shareVideos$default(Companion companion, List list, String packageName, String className, int mask, Object marker) {
            companion.shareVideos(list, (mask & 2) != 0 ? null : packageName, (mask & 4) != 0 ? null : className);
        }

        public static void shareVideoPaths$default(Companion companion, List list, String packageName, String className, int mask, Object marker) {
            companion.shareVideoPaths(list, (mask & 2) != 0 ? null : packageName, (mask & 4) != 0 ? null : className);
        }

        /**
         * 获取微信添加收藏界面的Activity名称
         */
        @NotNull
        public final String getAddFavoriteActivity() {
            // Delegates to the outer static getter rather than reading the field, keeping a single
            // source for the value.
            return ShareHelper.getAddFavoriteActivity();
        }

        /**
         * 获取微信分享图片界面的Activity名称
         */
        @NotNull
        public final String getShareImageActivity() {
            return ShareHelper.getShareImageActivity();
        }

        /**
         * 获取微信分享到朋友圈界面的Activity名称
         */
        @NotNull
        public final String getShareTimelineActivity() {
            return ShareHelper.getShareTimelineActivity();
        }

        /**
         * 获取微信包名
         */
        @NotNull
        public final String getWechatPackage() {
            return ShareHelper.getWechatPackage();
        }

        /**
         * 分享多个URI资源
         * 
         * @param uris URI字符串列表
         * @param packageName 目标应用包名，为null则显示应用选择器
         * @param className 目标应用中的Activity类名
         */
        public final void shareUris(@NotNull List<String> uris, @Nullable String packageName, @Nullable String className) {
            Intrinsics.checkNotNullParameter(uris, "uris");
            // An empty list returns at once, so no intent is built and no chooser is shown.
            if (uris.isEmpty()) {
                return;
            }
            if (uris.size() == 1) {
                // 单个URI直接分享
                Uri parse = Uri.parse(uris.get(0));
                shareUri(parse, packageName, className);
                return;
            }
            // 多个URI使用批量分享
            Iterable<String> iterable = uris;
            // collectionSizeOrDefault returns the list's size here because a List is a Collection,
            // so the ArrayList is sized exactly; 10 is used only for iterables that are not
            // collections.
            ArrayList<Uri> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator<String> it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(Uri.parse(it.next()));
            }
            shareMultipleUris(arrayList, packageName, className);
        }

        /**
         * 分享一组URI资源
         * 
         * @param uris URI列表
         * @param packageName 目标应用包名，为null则显示应用选择器
         * @param className 目标应用中的Activity类名
         */
        public final void shareUriList(@NotNull List<? extends Uri> uris, @Nullable String packageName, @Nullable String className) {
            Intrinsics.checkNotNullParameter(uris, "uris");
            if (uris.isEmpty()) {
                return;
            }
            if (uris.size() == 1) {
                // 单个URI直接分享
                shareUri(uris.get(0), packageName, className);
            } else {
                // 多个URI使用批量分享
                shareMultipleUris(uris, packageName, className);
            }
        }

        /**
         * 通过文件路径列表分享图片
         * 
         * @param paths 文件路径列表
         * @param packageName 目标应用包名，为null则显示应用选择器
         * @param className 目标应用中的Activity类名
         */
        public final void sharePaths(@NotNull List<String> paths, @Nullable String packageName, @Nullable String className) {
            Intrinsics.checkNotNullParameter(paths, "paths");
            ArrayList<Uri> arrayList = new ArrayList<>();
            // If every entry is null or blank the list stays empty, and shareImages then returns
            // without launching anything.
            for (String path : paths) {
                // 跳过空白路径，其余转换为URI
                if ((path != null && !StringsKt.isBlank(path) ? 0 : 1) == 0) {
                    // Each kept path becomes a URI through FileUtils.getUriForFile, using the
                    // context from AppUtils.getContext().
                    arrayList.add(FileUtils.getUriForFile(AppUtils.getContext(), new File(path)));
                }
            }
            // 使用转换后的URI列表进行分享
            shareImages(arrayList, packageName, className);
        }

        /**
         * 分享一组图片URI
         * 
         * @param images 图片URI列表
         * @param packageName 目标应用包名，为null则显示应用选择器
         * @param className 目标应用中的Activity类名
         */
        public final void shareImages(@NotNull List<? extends Uri> images, @Nullable String packageName, @Nullable String className) {
            Intrinsics.checkNotNullParameter(images, "images");
            // Empty input, including an all-blank list coming from sharePaths, ends here without
            // starting any activity.
            if (images.isEmpty()) {
                return;
            }
            if (images.size() == 1) {
                // 单张图片直接分享
                Uri uri = (Uri) images.get(0);
                shareImage(uri, packageName, className);
            } else {
                // 多张图片使用批量分享
                shareMultipleImages(images, packageName, className);
            }
        }

        /**
         * 批量分享多个URI资源到指定应用
         * 
         * @param uris URI列表
         * @param packageName 目标应用包名，为null则显示应用选择器
         * @param className 目标应用中的Activity类名
         */
        public final void shareMultipleUris(@NotNull List<? extends Uri> uris, @Nullable String packageName, @Nullable String className) {
            Intrinsics.checkNotNullParameter(uris, "uris");
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            // The inverted 0/1 tests set a component only when both packageName and className are
            // non-null and non-blank; for example a package with a null class leaves the intent
            // implicit, so any app accepting the type can be picked.
            if ((packageName != null && !StringsKt.isBlank(packageName) ? 0 : 1) == 0) {
                if ((className == null || StringsKt.isBlank(className) ? 1 : 0) == 0) {
                    intent.setComponent(new ComponentName(packageName, className));
                }
            }
            // putParcelableArrayListExtra requires an ArrayList, so the elements are copied into a
            // new one and the caller's list is not modified.
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uris));
            // The wildcard type admits apps that accept any MIME type.
            intent.setType("*/*");
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; the
            // flag is set on the inner intent and again on the chooser, which is the intent
            // actually started.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = AppUtils.getContext();
            Intent createChooser = Intent.createChooser(intent, "分享");
            createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // There is no try/catch, so any exception from startActivity propagates to the caller.
            context.startActivity(createChooser);
        }

        /**
         * 批量分享多个图片
         * 
         * @param images 图片URI列表
         * @param packageName 目标应用包名，为null则显示应用选择器
         * @param className 目标应用中的Activity类名
         */
        public final void shareMultipleImages(@NotNull List<? extends Uri> images, @Nullable String packageName, @Nullable String className) {
            Intrinsics.checkNotNullParameter(images, "images");
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            // Same component rule as shareMultipleUris: both names must be non-blank, otherwise
            // the intent stays implicit.
            if ((packageName != null && !StringsKt.isBlank(packageName) ? 0 : 1) == 0) {
                if ((className == null || StringsKt.isBlank(className) ? 1 : 0) == 0) {
                    intent.setComponent(new ComponentName(packageName, className));
                }
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(images));
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = AppUtils.getContext();
            Intent createChooser = Intent.createChooser(intent, "分享");
            createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(createChooser);
        }

        /**
         * 批量分享多个视频
         * 
         * @param images 视频URI列表
         * @param packageName 目标应用包名，为null则显示应用选择器
         * @param className 目标应用中的Activity类名
         */
        public final void shareMultipleVideos(@NotNull List<? extends Uri> images, @Nullable String packageName, @Nullable String className) {
            Intrinsics.checkNotNullParameter(images, "images");
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            // A component is set only when both names are non-blank, as in the other builders.
            if ((packageName != null && !StringsKt.isBlank(packageName) ? 0 : 1) == 0) {
                if ((className == null || StringsKt.isBlank(className) ? 1 : 0) == 0) {
                    intent.setComponent(new ComponentName(packageName, className));
                }
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(images));
            intent.setType("video/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = AppUtils.getContext();
            Intent createChooser = Intent.createChooser(intent, "分享");
            createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(createChooser);
        }

        /**
         * 分享单个URI资源
         * 
         * @param uri URI资源
         * @param packageName 目标应用包名，为null则显示应用选择器
         * @param className 目标应用中的Activity类名
         */
        public final void shareUri(@NotNull Uri uri, @Nullable String packageName, @Nullable String className) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            // ACTION_SEND carries one stream, so the single Uri goes into EXTRA_STREAM as a
            // Parcelable rather than as a list.
            Intent intent = new Intent(Intent.ACTION_SEND);
            if ((packageName != null && !StringsKt.isBlank(packageName) ? 0 : 1) == 0) {
                if ((className == null || StringsKt.isBlank(className) ? 1 : 0) == 0) {
                    intent.setComponent(new ComponentName(packageName, className));
                }
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("*/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // AppUtils.getContext() supplies the context for every share, so callers pass no
            // Activity.
            Context context = AppUtils.getContext();
            Intent createChooser = Intent.createChooser(intent, "分享");
            createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(createChooser);
        }

        /**
         * 分享单个图片URI
         * 
         * @param image 图片URI
         * @param packageName 目标应用包名，为null则显示应用选择器
         * @param className 目标应用中的Activity类名
         */
        public final void shareImage(@NotNull Uri image, @Nullable String packageName, @Nullable String className) {
            Intrinsics.checkNotNullParameter(image, "image");
            Intent intent = new Intent(Intent.ACTION_SEND);
            if ((packageName != null && !StringsKt.isBlank(packageName) ? 0 : 1) == 0) {
                if ((className == null || StringsKt.isBlank(className) ? 1 : 0) == 0) {
                    intent.setComponent(new ComponentName(packageName, className));
                }
            }
            intent.putExtra(Intent.EXTRA_STREAM, image);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = AppUtils.getContext();
            Intent createChooser = Intent.createChooser(intent, "分享");
            createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(createChooser);
        }

        /**
         * 通过文件路径分享图片
         * 
         * @param path 图片文件路径
         * @param packageName 目标应用包名，为null则显示应用选择器
         * @param className 目标应用中的Activity类名
         */
        public final void shareImagePath(@NotNull String path, @Nullable String packageName, @Nullable String className) {
            Intrinsics.checkNotNullParameter(path, "path");
            // 将文件路径转换为URI
            Uri uri = FileUtils.getUriForFile(AppUtils.getContext(), new File(path));
            // Throws NullPointerException if FileUtils.getUriForFile returned null, before any
            // intent is built; unlike sharePaths, a blank path is not filtered out first.
            Intrinsics.checkNotNull(uri);
            shareImage(uri, packageName, className);
        }

        /**
         * 通过文件路径分享视频
         * 
         * @param path 视频文件路径
         * @param packageName 目标应用包名，为null则显示应用选择器
         * @param className 目标应用中的Activity类名
         */
        public final void shareVideoPath(@NotNull String path, @Nullable String packageName, @Nullable String className) {
            Intrinsics.checkNotNullParameter(path, "path");
            // 将文件路径转换为URI
            Uri uri = FileUtils.getUriForFile(AppUtils.getContext(), new File(path));
            Intrinsics.checkNotNull(uri);
            shareVideo(uri, packageName, className);
        }

        /**
         * 分享单个视频URI
         * 
         * @param image 视频URI
         * @param packageName 目标应用包名，为null则显示应用选择器
         * @param className 目标应用中的Activity类名
         */
        public final void shareVideo(@NotNull Uri image, @Nullable String packageName, @Nullable String className) {
            Intrinsics.checkNotNullParameter(image, "image");
            Intent intent = new Intent(Intent.ACTION_SEND);
            if ((packageName != null && !StringsKt.isBlank(packageName) ? 0 : 1) == 0) {
                if ((className == null || StringsKt.isBlank(className) ? 1 : 0) == 0) {
                    intent.setComponent(new ComponentName(packageName, className));
                }
            }
            intent.putExtra(Intent.EXTRA_STREAM, image);
            intent.setType("video/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = AppUtils.getContext();
            Intent createChooser = Intent.createChooser(intent, "分享");
            createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(createChooser);
        }

        /**
         * 分享文本内容
         * 
         * @param text 要分享的文本
         * @param packageName 目标应用包名，为null则显示应用选择器
         * @param className 目标应用中的Activity类名
         */
        public final void shareText(@NotNull String text, @Nullable String packageName, @Nullable String className) {
            Intrinsics.checkNotNullParameter(text, "text");
            // Same explicit-component rule as the stream builders; the text share differs only in
            // its extra and its type.
            Intent intent = new Intent(Intent.ACTION_SEND);
            if ((packageName != null && !StringsKt.isBlank(packageName) ? 0 : 1) == 0) {
                if ((className == null || StringsKt.isBlank(className) ? 1 : 0) == 0) {
                    intent.setComponent(new ComponentName(packageName, className));
                }
            }
            // Text travels in EXTRA_TEXT rather than EXTRA_STREAM, and an empty string is still
            // shared because only null is rejected above.
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = AppUtils.getContext();
            Intent createChooser = Intent.createChooser(intent, "分享");
            createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(createChooser);
        }

        /**
         * 分享一组视频URI
         * 
         * @param images 视频URI列表
         * @param packageName 目标应用包名，为null则显示应用选择器
         * @param className 目标应用中的Activity类名
         */
        public final void shareVideos(@NotNull List<? extends Uri> images, @Nullable String packageName, @Nullable String className) {
            Intrinsics.checkNotNullParameter(images, "images");
            // Empty input, including an all-blank list coming from shareVideoPaths, returns
            // without starting any activity.
            if (images.isEmpty()) {
                return;
            }
            if (images.size() == 1) {
                // 单个视频直接分享
                Uri uri = (Uri) images.get(0);
                shareVideo(uri, packageName, className);
            } else {
                // 多个视频使用批量分享
                shareMultipleVideos(images, packageName, className);
            }
        }

        /**
         * 通过文件路径列表分享视频
         * 
         * @param paths 文件路径列表
         * @param packageName 目标应用包名，为null则显示应用选择器
         * @param className 目标应用中的Activity类名
         */
        public final void shareVideoPaths(@NotNull List<String> paths, @Nullable String packageName, @Nullable String className) {
            Intrinsics.checkNotNullParameter(paths, "paths");
            ArrayList<Uri> arrayList = new ArrayList<>();
            // Mirrors sharePaths but routes to shareVideos; null or blank paths are dropped, so a
            // list of only blanks shares nothing.
            for (String path : paths) {
                // 跳过空白路径，其余转换为URI
                if ((path != null && !StringsKt.isBlank(path) ? 0 : 1) == 0) {
                    // Uses the same conversion as shareVideoPath, with the context from
                    // AppUtils.getContext().
                    arrayList.add(FileUtils.getUriForFile(AppUtils.getContext(), new File(path)));
                }
            }
            // 使用转换后的URI列表进行分享
            shareVideos(arrayList, packageName, className);
        }
    }
}
