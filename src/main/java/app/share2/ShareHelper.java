/*
 * Drives the DouYin open SDK to share local images or videos. initSdk configures
 * DouYinOpenApiFactory with the client key and a ShareHostInfo, and shareMedia and
 * isShareSupported draw on that factory through create. Local paths pass through toShareUri and
 * grantFileUri, which turn them into FileProvider content URIs readable by two target packages
 * before they enter the request. initSdk and shareMedia catch any Throwable and report the outcome
 * as a string, where empty means success.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.base.StickersObject;
import com.bytedance.sdk.open.aweme.base.TitleObject;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.base.openentity.HashtagSticker;
import com.bytedance.sdk.open.aweme.base.openentity.MentionSticker;
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShareHelper {
    @NotNull
    public static final ShareHelper instance = new ShareHelper();

    public final String toShareUri(Context context, String path) {
        String dataString = Uri.parse(path).getPath();
        return grantFileUri(context, dataString);
    }

    public final String grantFileUri(Context context, String file) {
        if (file != null && !StringsKt.isBlank(file)) {
            File f = new File(file);
            if (!f.exists()) {
                // Missing, null or blank files give an empty string, never null.
                return "";
            } else {
                // The authority is the package name plus ".fileprovider", and it must match a
                // provider the app declares. getUriForFile throws if the file lies outside that
                // provider's configured paths.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", f);
                // Read access is granted to each of the two packages separately, so whichever one
                // handles the share can open the URI.
                context.grantUriPermission("com.ss.android.ugc.aweme", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.grantUriPermission("com.ss.android.ugc.aweme.lite", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                return uri.toString();
            }
        } else {
            return "";
        }
    }

    /**
     * Passes the client key and a ShareHostInfo built from the host details to
     * DouYinOpenApiFactory.init. It returns "" on success, a fixed message for an empty key, or
     * the exception's text if building or init throws.
     */
    public @NotNull String initSdk(
            @NotNull Context context,
            @NotNull String clientKey,
            @NotNull String channel,
            @NotNull String deviceId,
            @NotNull String appId,
            @NotNull String appName,
            @NotNull String verCode,
            @NotNull String verName
    ) {
        // Only a zero-length key is refused here; a blank key such as " " goes on to the SDK.
        if (clientKey.length() == 0) {
            return "clientKey不正确";
        } else {
            try {
                DouYinOpenSDKConfig config = new DouYinOpenSDKConfig.Builder()
                        .context(context)
                        .clientKey(clientKey)
                        .hostInfoService(new ShareHostInfo(deviceId, channel, appId, appName, verCode, verName))
                        .build();
                DouYinOpenApiFactory.init(config);
                return "";

            } catch (Throwable e) {
                e.printStackTrace();
                return e.toString();
            }
        }
    }

    /**
     * Assembles one Share.Request from the arguments and hands it to the SDK. It returns "" only
     * when api.share reports true, "Share failed" otherwise, or the text of any thrown error.
     */
    public @NotNull String shareMedia(
            @NotNull Activity activity,
            boolean isImage,
            @Nullable List<String> imagesOrVideos,
            int publishType,
            @Nullable String title,
            @Nullable String shortTitle,
            @Nullable List<String> topics,
            @Nullable String userOpenId,
            @Nullable String appId,
            @Nullable String appTitle,
            @Nullable String appUrl,
            @Nullable String appDescription,
            @Nullable List<String> hashtags,
            @Nullable List<String> mentions,
            @Nullable Integer shareDailyBGBaseColor,
            @Nullable Integer shareDailyBGComplementaryColor
    ) {
        // An empty or null media list is refused before any SDK call.
        if (imagesOrVideos == null || imagesOrVideos.isEmpty()) {
            return "Please select valid image or video";
        } else {
            try {
                DouYinOpenApi api = DouYinOpenApiFactory.create(activity);

                Share.Request shareRequest = new Share.Request();

                shareRequest.newShare = true;

                // Topics are copied into a new list, so later changes to the caller's list do not
                // reach the request.
                if (topics != null && !topics.isEmpty())
                    shareRequest.mHashTagList = new ArrayList<>(topics);

                // publishType 1 sets shareToType 1, and 2 sets shareToType 0 with shareToPublish
                // off. Any other value turns shareToPublish on if the installed app supports it,
                // and otherwise falls back to shareToType 1, the same as 1.
                switch (publishType) {
                    case 1:
                        shareRequest.shareToType = 1;
                        break;
                    case 2:
                        shareRequest.shareToType = 0;
                        shareRequest.shareToPublish = false;
                        break;
                    default:
                        if (api.isAppSupportShareToPublish()) {
                            shareRequest.shareToPublish = true;
                        } else {
                            shareRequest.shareToType = 1;
                        }
                        break;
                }

                // Local paths become content URIs readable by the Douyin apps
                Collection<String> uris = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(imagesOrVideos, 10));
                // Each path is converted in order, and a missing file adds an empty string rather
                // than being skipped, so the list keeps the caller's length and order.
                for (String imagePath : imagesOrVideos) {
                    uris.add(instance.toShareUri(activity, imagePath));
                }
                ArrayList<String> imageList = new ArrayList<>(CollectionsKt.filterNotNull(uris));

                MediaContent mediaContent = new MediaContent();
                // isImage picks both the media object class and the path field that receives the
                // same URI list.
                mediaContent.mMediaObject = isImage ? new ImageObject() : new VideoObject();
                if (isImage)
                    ((ImageObject) mediaContent.mMediaObject).mImagePaths = imageList;
                else
                    ((VideoObject) mediaContent.mMediaObject).mVideoPaths = imageList;

                shareRequest.mMediaContent = mediaContent;

                // A null open id leaves mState at its default.
                if (userOpenId != null)
                    shareRequest.mState = userOpenId;

                // The mini-app block is attached only for a non-blank appId; title, url and
                // description are copied as given, even when null.
                if (appId != null && !StringsKt.isBlank(appId)) {
                    MicroAppInfo microInfo = new MicroAppInfo();
                    microInfo.setAppId(appId);
                    microInfo.setAppTitle(appTitle);
                    microInfo.setAppUrl(appUrl);
                    microInfo.setDescription(appDescription);
                    shareRequest.mMicroAppInfo = microInfo;
                }

                ShareParam shareParam = new ShareParam();
                TitleObject titleObject = new TitleObject();
                titleObject.title = title;
                titleObject.shortTitle = shortTitle;
                shareParam.titleObject = titleObject;

                shareParam.dailyScale = 1.0F;

                // A stickers object is made only if either list has entries. Null or blank entries
                // inside are skipped, so a list of only blanks still attaches an empty stickers
                // object.
                if (!(hashtags == null || hashtags.isEmpty()) || !(mentions == null || mentions.isEmpty())) {
                    StickersObject stickersObject = new StickersObject();

                    if (hashtags != null) {
                        for (String hashtag : hashtags) {
                            if (hashtag != null && !StringsKt.isBlank(hashtag)) {
                                HashtagSticker hashtagSticker = new HashtagSticker();
                                hashtagSticker.name = hashtag;
                                stickersObject.addSticker(hashtagSticker);
                            }
                        }
                    }

                    if (mentions != null) {
                        for (String mention : mentions) {
                            if (mention != null && !StringsKt.isBlank(mention)) {
                                MentionSticker mentionSticker = new MentionSticker();
                                // Mention strings are stored as open ids, not display names.
                                mentionSticker.openId = mention;
                                stickersObject.addSticker(mentionSticker);
                            }
                        }
                    }

                    shareParam.stickersObject = stickersObject;
                }

                // Each background color overwrites its ShareParam field only when non-null, so an
                // omitted color keeps the field's default.
                if (shareDailyBGBaseColor != null)
                    shareParam.shareDailyBGBaseColor = shareDailyBGBaseColor;

                if (shareDailyBGComplementaryColor != null)
                    shareParam.shareDailyBGComplementaryColor = shareDailyBGComplementaryColor;

                shareRequest.shareParam = shareParam;
                // A null api leaves result null, which, like false, maps to "Share failed".
                Boolean result = api != null ? api.share(shareRequest) : null;
                return Boolean.TRUE.equals(result) ? "" : "Share failed";
            } catch (Throwable e) {
                e.printStackTrace();
                return e.toString();
            }
        }
    }

    /**
     * A null api or any thrown error gives false instead of propagating.
     */
    public boolean isShareSupported(@NotNull Activity activity) {
        try {
            DouYinOpenApi api = DouYinOpenApiFactory.create(activity);
            return api != null ? api.isAppSupportShare() : false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

}
