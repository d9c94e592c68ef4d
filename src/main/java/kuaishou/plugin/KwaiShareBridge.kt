/*
 * Turns calls from a Flutter method channel into Kwai OpenSDK share requests and sends the SDK's
 * responses back over that channel. init must run first. It creates the shared api handle and
 * registers a listener that forwards every BaseResp to Dart as a JSON string. Every share method
 * returns "" on success and an error message otherwise, so callers test for an empty string. Each
 * share method checks api, then checks its path arguments, builds one request type inside apply,
 * sends it with sendReq, and turns any Throwable into its toString() text.
 */
package kuaishou.plugin

import android.app.Activity
import android.app.Application
import android.util.Log
import com.kwai.opensdk.sdk.model.base.BaseReq
import com.kwai.opensdk.sdk.model.base.BaseResp
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig
import com.kwai.opensdk.sdk.model.postshare.AICutMedias
import com.kwai.opensdk.sdk.model.postshare.MultiMediaClip
import com.kwai.opensdk.sdk.model.postshare.MultiPictureEdit
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo
import com.kwai.opensdk.sdk.model.postshare.SinglePictureEdit
import com.kwai.opensdk.sdk.model.postshare.SinglePicturePublish
import com.kwai.opensdk.sdk.model.postshare.SingleVideoClip
import com.kwai.opensdk.sdk.model.postshare.SingleVideoEdit
import com.kwai.opensdk.sdk.model.postshare.SingleVideoPublish
import com.kwai.opensdk.sdk.model.postshare.plc.MiniProgramPlcBindInfo
import com.kwai.opensdk.sdk.model.socialshare.KwaiMediaMessage
import com.kwai.opensdk.sdk.model.socialshare.KwaiWebpageObject
import com.kwai.opensdk.sdk.model.socialshare.ShareMessage
import com.kwai.opensdk.sdk.model.socialshare.ShareMessageToBuddy
import com.kwai.opensdk.sdk.model.socialshare.ShowProfile
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.FileNotFoundException
import com.pelvivia.uba.utils.JsonUtils

/**
 * Singleton that holds the one SDK handle, so every share call and the response listener use the
 * same api instance.
 */
object KwaiShareBridge {
    /**
     * Returns the object itself, so a caller that reads instance gets the same singleton as direct
     * access.
     */
    val instance: KwaiShareBridge
        get() = this
    /**
     * The two platform identifiers passed to setPlatformArray on every request built below.
     */
    @JvmField
    val platforms = arrayOf("kwai_app", "nebula_app")

    /**
     * Stays null until init assigns it, and each share method returns "Init first" while it is
     * null.
     */
    @JvmField
    var api: IKwaiOpenAPI? = null

    fun init(context: Application, channel: MethodChannel): String {
        return try {
            // Every SDK flag is fixed here; callers cannot change these builder settings through
            // this method.
            val config = OpenSdkConfig.Builder()
                .setGoToMargetAppNotInstall(false)
                .setGoToMargetAppVersionNotSupport(false)
                .setSetNewTaskFlag(true)
                .setSetClearTaskFlag(false)
                .setShowDefaultLoading(true)
                .build()

            // The config is applied inside apply, before the new handle is stored in api.
            api = KwaiOpenAPI(context).apply { setOpenSdkConfig(config) }

            // The listener is registered only once per init call, and every response from any
            // request flows through it to Dart.
            api?.addKwaiAPIEventListerer { resp: BaseResp ->
                Log.d(LogTag.tag(), "init >> resp=$resp, ${resp.errorCode}, ${resp.errorMsg}, ${resp.transaction}, ${resp.sessionId}, ${resp.platform}")

                // Collects the five response fields under fixed keys, which are the keys the Dart
                // handler for "onKwaiApiResp" receives.
                val map = HashMap<String, Any>()
                map["errorCode"] = resp.errorCode
                map["errorMsg"] = resp.errorMsg
                map["transaction"] = resp.transaction
                map["sessionId"] = resp.sessionId
                map["platform"] = resp.platform

                // Sends the map as a JSON string rather than as a map, so the Dart side must
                // decode it.
                channel.invokeMethod("onKwaiApiResp", JsonUtils.toJson(map).toString())
            }

            ""
        } catch (e: Throwable) {
            // The trace goes only to stderr, and the caller gets just e.toString(), for example
            // "java.lang.IllegalStateException: msg".
            e.printStackTrace()
            e.toString()
        }
    }

    /**
     * 分享网页
     */
    fun shareWebpageMessage(activity: Activity, title: String, desc: String, webpageUrl: String, thumbData: ByteArray?): String {
        // The null check comes first, so no request is built before init has succeeded.
        return if (api == null) {
            "Init first"
        } else try {
            // Builds a plain share message with no target user, holding a webpage object, a title,
            // a description and optional thumbnail bytes.
            val req = ShareMessage.Req()
            req.sessionId = api?.openAPISessionId
            req.transaction = "sharemessage"
            // Uses the shared platforms array, so the request names both platform identifiers.
            req.setPlatformArray(platforms)
            req.message = KwaiMediaMessage()
            // mediaObject must be assigned before the cast on the next line, or that cast would
            // fail.
            req.message.mediaObject = KwaiWebpageObject()
            (req.message.mediaObject as KwaiWebpageObject).webpageUrl = webpageUrl
            req.message.title = title
            req.message.description = desc
            req.message.thumbData = thumbData
            // If sendReq returns false, or api has become null, the comparison with true fails and
            // the error string is returned.
            if (api?.sendReq(req, activity) == true) {
                ""
            } else {
                // This return leaves the function directly, with the same result the expression
                // form would give.
                return "Send share request failed"
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            e.toString()
        }
    }

    /**
     * 分享网页给特定好友
     */
    fun shareWebpageToBuddy(activity: Activity, openId: String?, targetOpenId: String?, title: String, desc: String, webpageUrl: String, thumbData: ByteArray?): String {
        // Checks in order: init first, then a non-blank targetOpenId; openId itself may be null.
        return if (api == null) {
            "Init first"
        } else if (targetOpenId.isNullOrBlank()) {
            return "targetOpenId为空"
        } else try {
            // apply sets everything on the request, so this is the same request as in
            // shareWebpageMessage plus openId and targetOpenId.
            val req = ShareMessageToBuddy.Req().apply {
                // The this prefixes pick the request's properties over the method parameters of
                // the same name.
                this.openId = openId
                sessionId = api?.openAPISessionId
                transaction = "sharemessageToBuddy"
                setPlatformArray(platforms)
                // This value is non-null here, because the blank check above returned early.
                this.targetOpenId = targetOpenId
                message = KwaiMediaMessage()
                message.mediaObject = KwaiWebpageObject()
                (message.mediaObject as KwaiWebpageObject).webpageUrl = webpageUrl
                message.title = title
                message.description = desc
                message.thumbData = thumbData
            }
            if (api?.sendReq(req, activity) == true) {
                ""
            } else {
                return "Send share request failed"
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            e.toString()
        }
    }

    /**
     * 分享用户主页
     */
    fun showProfile(activity: Activity, openId: String?): String {
        // A blank openId gets the same "targetOpenId为空" message as the buddy share, since openId
        // is the profile that will be shown.
        return if (api == null) {
            "Init first"
        } else if (openId.isNullOrBlank()) {
            return "targetOpenId为空"
        } else try {
            val req = ShowProfile.Req()
            req.sessionId = api?.openAPISessionId
            req.transaction = "showProfile"
            req.setPlatformArray(platforms)
            // The caller's openId becomes the request's targetOpenId; no openId for the sender is
            // set.
            req.targetOpenId = openId
            if (api?.sendReq(req, activity) == true) {
                ""
            } else {
                return "Send share request failed"
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            e.toString()
        }
    }

    /**
     * 剪辑单个视频
     */
    fun shareSingleVideoClip(
        activity: Activity, path: String?, isFullPath: Boolean, hashtags: List<String>?,
        disableFallback: Boolean = false, extraInfo: String?,
        thirdExtraInfo: String?, mediaInfoMap: Map<String, Any>?,
        mpPath: String?, mpAppInfoId: String?,
        mpUserName: String?,
    ): String {
        // A blank path returns a validation message; a path that is not blank but missing from
        // disk is caught later as a FileNotFoundException.
        return if (api == null) {
            "Init first"
        } else if (path.isNullOrBlank()) {
            return "Please select valid video"
        } else try {
            val req = SingleVideoClip.Req().apply {
                sessionId = api?.openAPISessionId
                transaction = "SingleVideoClip"
                setPlatformArray(platforms)
                mediaInfo = PostShareMediaInfo()
                val paths = ArrayList<String>()
                // Called inside apply, so this is the request being built, and the resolver
                // receives it together with the shared api.
                val callPath = resolveMediaPath(activity, path, isFullPath, this)
                // paths always holds exactly one entry here. A missing file has already thrown.
                paths.add(callPath)
                mediaInfo.mMultiMediaAssets = paths
                mediaInfo.mTag = buildTagString(hashtags)
                mediaInfo.mDisableFallback = disableFallback
                mediaInfo.mExtraInfo = extraInfo ?: ""
                // Null extra-info arguments become "" rather than being left unset.
                this.thirdExtraInfo = thirdExtraInfo ?: ""
                mediaInfo.mMediaInfoMap = mediaInfoMap
                // The mini-program binding is attached only when all three values are non-blank.
                // The constructor takes them in the order app id, path, user name, which is not
                // the parameter order.
                if (!mpPath.isNullOrBlank() && !mpAppInfoId.isNullOrBlank() && !mpUserName.isNullOrBlank()) {
                    mPlcBindInfo = MiniProgramPlcBindInfo(mpAppInfoId, mpPath, mpUserName)
                }
            }
            if (api?.sendReq(req, activity) == true) {
                ""
            } else {
                "Send share request failed"
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            e.toString()
        }
    }

    /**
     * 编辑单个图片
     */
    fun shareSinglePictureEdit(
        activity: Activity, path: String?, isFullPath: Boolean, hashtags: List<String>?,
        disableFallback: Boolean = false, mpPath: String?,
        mpAppInfoId: String?, mpUserName: String?,
    ): String {
        // Uses return statements instead of an if expression, but the results match the other
        // single-media methods.
        if (api == null) {
            return "Init first"
        } else if (path.isNullOrBlank()) {
            return "Please select valid image"
        } else try {
            // Unlike the video methods, this request sets no extraInfo, thirdExtraInfo or
            // mediaInfoMap.
            val req = SinglePictureEdit.Req().apply {
                sessionId = api?.openAPISessionId
                transaction = "SinglePictureEdit"
                setPlatformArray(platforms)
                mediaInfo = PostShareMediaInfo()
                val paths = ArrayList<String>()
                val callPath = resolveMediaPath(activity, path, isFullPath, this)
                paths.add(callPath)
                mediaInfo.mMultiMediaAssets = paths
                mediaInfo.mTag = buildTagString(hashtags)
                mediaInfo.mDisableFallback = disableFallback
                if (!mpPath.isNullOrBlank() && !mpAppInfoId.isNullOrBlank() && !mpUserName.isNullOrBlank()) {
                    mPlcBindInfo = MiniProgramPlcBindInfo(mpAppInfoId, mpPath, mpUserName)
                }
            }
            // A false result, or a null api, gives "Send share request failed".
            return if (api?.sendReq(req, activity) == true) {
                ""
            } else {
                "Send share request failed"
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return e.toString()
        }
    }

    /**
     * 编辑单个视频
     */
    fun shareSingleVideoEdit(
        activity: Activity, path: String?, isFullPath: Boolean, hashtags: List<String>?, disableFallback: Boolean = false,
        extraInfo: String?, thirdExtraInfo: String?, mediaInfoMap: Map<String, Any>?,
        mpPath: String?, mpAppInfoId: String?, mpUserName: String?,
    ): String {
        // Built the same way as shareSingleVideoClip; only the request class and the transaction
        // label differ.
        return if (api == null) {
            "Init first"
        } else if (path.isNullOrBlank()) {
            return "Please select valid video"
        } else try {
            // The path goes through resolveMediaPath, so with isFullPath true a missing file ends
            // in the catch block and returns "java.io.FileNotFoundException: <path>".
            val req = SingleVideoEdit.Req().apply {
                sessionId = api?.openAPISessionId
                transaction = "SingleVideoEdit"
                setPlatformArray(platforms)
                mediaInfo = PostShareMediaInfo()
                val paths = ArrayList<String>()
                val callPath = resolveMediaPath(activity, path, isFullPath, this)
                paths.add(callPath)
                mediaInfo.mMultiMediaAssets = paths
                mediaInfo.mTag = buildTagString(hashtags)
                mediaInfo.mDisableFallback = disableFallback
                mediaInfo.mExtraInfo = extraInfo ?: ""
                this.thirdExtraInfo = thirdExtraInfo ?: ""
                mediaInfo.mMediaInfoMap = mediaInfoMap
                if (!mpPath.isNullOrBlank() && !mpAppInfoId.isNullOrBlank() && !mpUserName.isNullOrBlank()) {
                    mPlcBindInfo = MiniProgramPlcBindInfo(mpAppInfoId, mpPath, mpUserName)
                }
            }
            if (api?.sendReq(req, activity) == true) {
                ""
            } else {
                "Send share request failed"
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            e.toString()
        }
    }

    /**
     * 一键发布一张图片
     */
    fun shareSinglePicturePublish(
        activity: Activity, path: String?, isFullPath: Boolean, hashtags: List<String>?,
        thirdExtraInfo: String?, mediaInfoMap: Map<String, Any>?,
        mpPath: String?, mpAppInfoId: String?, mpUserName: String?,
    ): String {
        // This method takes no disableFallback or extraInfo, so those fields stay as the request
        // class sets them by default.
        return if (api == null) {
            "Init first"
        } else if (path.isNullOrBlank()) {
            return "Please select valid image"
        } else try {
            val req = SinglePicturePublish.Req().apply {
                sessionId = api?.openAPISessionId
                transaction = "SinglePicturePublish"
                setPlatformArray(platforms)
                mediaInfo = PostShareMediaInfo()
                val paths = ArrayList<String>()
                val callPath = resolveMediaPath(activity, path, isFullPath, this)
                paths.add(callPath)
                mediaInfo.mMultiMediaAssets = paths
                mediaInfo.mTag = buildTagString(hashtags)
                this.thirdExtraInfo = thirdExtraInfo ?: ""
                // The map is set only when it is non-null and has at least one entry. An empty map
                // leaves mMediaInfoMap at the value PostShareMediaInfo gives it by default.
                if (mediaInfoMap != null && mediaInfoMap.isNotEmpty()) {
                    mediaInfo.mMediaInfoMap = mediaInfoMap
                }
                if (!mpPath.isNullOrBlank() && !mpAppInfoId.isNullOrBlank() && !mpUserName.isNullOrBlank()) {
                    mPlcBindInfo = MiniProgramPlcBindInfo(mpAppInfoId, mpPath, mpUserName)
                }
            }
            if (api?.sendReq(req, activity) == true) {
                ""
            } else {
                "Send share request failed"
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            e.toString()
        }
    }

    /**
     * 一键发布单个视频
     */
    fun shareSingleVideoPublish(
        activity: Activity, path: String?, coverPath: String?, isFullPath: Boolean, hashtags: List<String>?, disableFallback: Boolean = false,
        extraInfo: String?, thirdExtraInfo: String?, mediaInfoMap: Map<String, Any>?,
        mpPath: String?, mpAppInfoId: String?, mpUserName: String?,
    ): String {
        // The cover path is handled differently from the main path: it never goes through
        // resolveMediaPath, so it is not checked on disk or converted.
        return if (api == null) {
            "Init first"
        } else if (path.isNullOrBlank()) {
            return "Please select valid video"
        } else try {
            val req = SingleVideoPublish.Req().apply {
                sessionId = api?.openAPISessionId
                transaction = "SingleVideoPublish"
                setPlatformArray(platforms)
                mediaInfo = PostShareMediaInfo()
                val paths = ArrayList<String>()
                val callPath = resolveMediaPath(activity, path, isFullPath, this)
                paths.add(callPath)
                mediaInfo.mMultiMediaAssets = paths
                // A blank or null cover leaves mCover unset.
                if (!coverPath.isNullOrBlank()) {
                    mCover = coverPath
                }
                mediaInfo.mTag = buildTagString(hashtags)
                mediaInfo.mDisableFallback = disableFallback
                mediaInfo.mExtraInfo = extraInfo ?: ""
                this.thirdExtraInfo = thirdExtraInfo ?: ""
                mediaInfo.mMediaInfoMap = mediaInfoMap
                if (!mpPath.isNullOrBlank() && !mpAppInfoId.isNullOrBlank() && !mpUserName.isNullOrBlank()) {
                    mPlcBindInfo = MiniProgramPlcBindInfo(mpAppInfoId, mpPath, mpUserName)
                }
            }
            if (api?.sendReq(req, activity) == true) {
                ""
            } else {
                "Send share request failed"
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            e.toString()
        }
    }

    /**
     * 编辑多个图片
     */
    fun shareMultiPictureEdit(
        activity: Activity, paths: ArrayList<String>?, hashtags: List<String>?,
        disableFallback: Boolean = false, extraInfo: String?,
        thirdExtraInfo: String?, mediaInfoMap: Map<String, Any>?,
        mpPath: String?, mpAppInfoId: String?,
        mpUserName: String?,
    ): String {
        // Multi-media methods only check that the list is non-null and non-empty; its entries get
        // no blank check and no file check.
        return if (api == null) {
            "Init first"
        } else if (paths == null || paths.isEmpty()) {
            return "Please select valid image"
        } else try {
            val req = MultiPictureEdit.Req().apply {
                sessionId = api?.openAPISessionId
                transaction = "MultiPictureEdit"
                setPlatformArray(platforms)
                mediaInfo = PostShareMediaInfo()
                // The caller's list is given to the request directly, without going through
                // resolveMediaPath.
                mediaInfo.mMultiMediaAssets = paths
                mediaInfo.mTag = buildTagString(hashtags)
                mediaInfo.mDisableFallback = disableFallback
                mediaInfo.mExtraInfo = extraInfo ?: ""
                this.thirdExtraInfo = thirdExtraInfo ?: ""
                mediaInfo.mMediaInfoMap = mediaInfoMap
                if (!mpPath.isNullOrBlank() && !mpAppInfoId.isNullOrBlank() && !mpUserName.isNullOrBlank()) {
                    mPlcBindInfo = MiniProgramPlcBindInfo(mpAppInfoId, mpPath, mpUserName)
                }
            }
            // Asks the SDK first whether the installed app can edit several pictures from this
            // request. When it cannot, the version message is returned and nothing is sent.
            val isSupport = api?.isAppSupportEditMultiPicture(activity, req) == true
            if (isSupport) {
                val result = api?.sendReq(req, activity) == true
                if (result) {
                    ""
                } else {
                    "Send share request failed"
                }
            } else {
                "The version of Kuaishou is not supported for multi-picture editing, please update Kuaishou"
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            e.toString()
        }
    }

    /**
     * 剪辑多段图片或视频
     */
    fun shareMultiMediaClip(
        activity: Activity, paths: ArrayList<String>?, hashtags: List<String>?,
        disableFallback: Boolean = false, extraInfo: String?, mpPath: String?,
        mpAppInfoId: String?, mpUserName: String?,
    ): String {
        // Accepts a mix of image and video paths, with the same validation as
        // shareMultiPictureEdit.
        return if (api == null) {
            "Init first"
        } else if (paths == null || paths.isEmpty()) {
            return "Please select valid image或视频"
        } else try {
            // This request takes no thirdExtraInfo or mediaInfoMap. It writes into the mediaInfo
            // the request already holds, because no new PostShareMediaInfo is assigned here.
            val req = MultiMediaClip.Req().apply {
                sessionId = api?.openAPISessionId
                transaction = "MultiMediaClip"
                setPlatformArray(platforms)
                mediaInfo.mMultiMediaAssets = paths
                mediaInfo.mTag = buildTagString(hashtags)
                mediaInfo.mDisableFallback = disableFallback
                mediaInfo.mExtraInfo = extraInfo ?: ""
                if (!mpPath.isNullOrBlank() && !mpAppInfoId.isNullOrBlank() && !mpUserName.isNullOrBlank()) {
                    mPlcBindInfo = MiniProgramPlcBindInfo(mpAppInfoId, mpPath, mpUserName)
                }
            }
            if (api?.sendReq(req, activity) == true) {
                ""
            } else {
                "Send share request failed"
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            e.toString()
        }
    }

    /**
     * 由AI去剪辑多段图片或视频
     */
    fun shareAiCutMedias(
        activity: Activity, paths: ArrayList<String>?,
        hashtags: List<String>?, disableFallback: Boolean = false, extraInfo: String?,
    ): String {
        // The AI-cut request has no mini-program binding and no thirdExtraInfo, so it only carries
        // paths, tags, the fallback flag and extraInfo.
        return if (api == null) {
            "Init first"
        } else if (paths == null || paths.isEmpty()) {
            return "Please select valid image或视频"
        } else try {
            // Each request type gets its own fixed transaction label, and the response listener
            // forwards resp.transaction to Dart.
            val req = AICutMedias.Req().apply {
                sessionId = api?.openAPISessionId
                transaction = "AICutMedias"
                setPlatformArray(platforms)
                mediaInfo = PostShareMediaInfo()
                mediaInfo.mMultiMediaAssets = paths
                mediaInfo.mTag = buildTagString(hashtags)
                mediaInfo.mDisableFallback = disableFallback
                mediaInfo.mExtraInfo = extraInfo ?: ""
            }
            if (api?.sendReq(req, activity) == true) {
                ""
            } else {
                "Send share request failed"
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            e.toString()
        }
    }

    /**
     * isFullPath 为 true 时校验本地文件并尝试转换路径，文件不存在时返回空串
     */
    fun resolveMediaPath(activity: Activity, path: String, isFullPath: Boolean, req: BaseReq): String {
        // When isFullPath is false, the string is passed on untouched, with no check on disk.
        return if (isFullPath) {
            val file = File(path)
            if (!file.exists()) {
                // A missing local file throws, so the callers return an error without sending the
                // request.
                throw FileNotFoundException(path)
            }
            // The resolver gets the activity, the file, the request being built and the current
            // api, and may return a different path string to send instead.
            val version = MediaFileResolver.resolve(activity, file, req, api)
            // A null or blank result falls back to the original path. For example, an existing
            // "/x/a.mp4" with a null result stays "/x/a.mp4".
            if (!version.isNullOrBlank()) {
                version
            } else path
        } else {
            path
        }
    }

    /**
     * Joins the tags into one string with "#" before each. For example ["a","b"] gives "#a#b", and
     * null or an empty list gives "".
     */
    fun buildTagString(hashtags: List<String>?): String {
        // An empty string is returned here, so mTag is never null.
        if (hashtags == null || hashtags.isEmpty()) {
            return ""
        }
        val sb = StringBuilder()
        // Tags are added exactly as given, with no separator, trimming or removal of duplicates.
        // So ["a b","a"] gives "#a b#a".
        for (item in hashtags) {
            sb.append("#")
            sb.append(item)
        }
        return sb.toString()
    }
}
