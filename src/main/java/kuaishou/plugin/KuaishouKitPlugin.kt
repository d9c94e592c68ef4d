/*
 * Connects a Flutter method channel named "flutter_kuaishou_kit" to the KwaiShareBridge singleton
 * and to KwaiInstallChecker. onAttachedToEngine stores the application context and registers this
 * object as the channel's handler. The activity lifecycle callbacks keep the current Activity, or
 * null while none is attached. onMethodCall picks a branch by method name, reads the arguments
 * with defaults, calls the bridge, and turns a null or blank string from the bridge into
 * success(true) and any other string into error("-1", message, details). Anything thrown inside
 * the handler is reported back as an error with code "-1".
 */
package kuaishou.plugin

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** Routes "flutter_kuaishou_kit" channel calls to the Kwai share bridge. */
class KuaishouKitPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    /**
     * Created in onAttachedToEngine, so it must not be read before the engine attaches. The same
     * instance is handed to KwaiShareBridge.init by the "initKuaishouKit" branch.
     */
    private lateinit var methodChannel: MethodChannel
    /**
     * Comes from the engine binding in onAttachedToEngine. The install checks use it, and it is
     * the first source tried by the application getter.
     */
    private lateinit var appContext: Context
    /**
     * Set by onAttachedToActivity and onReattachedToActivityForConfigChanges, and cleared by both
     * detach callbacks. Every share and profile branch needs it to be non-null.
     */
    private var activity: Activity? = null

    /**
     * Tries the application context first. If that is not an Application, it falls back to the
     * attached activity's Application, and it yields null when no activity is attached either.
     */
    private val application: Application?
        get() {
            val context = appContext.applicationContext
            if (context is Application)
                return context
            return activity?.application;
        }

    /**
     * Keeps the Activity so that share calls have a UI host to launch from.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        appContext = flutterPluginBinding.applicationContext
        // The Dart side must use this exact channel name, or its calls never reach onMethodCall.
        methodChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_kuaishou_kit")
        methodChannel.setMethodCallHandler(this)
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    /**
     * Also clears the activity during configuration changes such as rotation. A share call that
     * arrives before onReattachedToActivityForConfigChanges therefore gets the "No activity
     * attached" error.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    /**
     * Unregisters the handler so this object receives no further calls. methodChannel and
     * appContext keep their values.
     */
    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        methodChannel.setMethodCallHandler(null)
    }

    /**
     * Each branch follows the same pattern: read the arguments, call one bridge method, then map
     * its String? return value. For example, a return of null or " " gives success(true), while
     * "not installed" gives error("-1", "Share failed", "not installed").
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        try {
            // Logs every call's method name and raw arguments under the tag VITA_onMethodCall
            // before dispatch, including byte arrays such as thumbData.
            Log.d("VITA_onMethodCall", call.method+" >> "+call.arguments);
            when (call.method) {
                "isKwaiInstalled" -> {
                    // The checker's return value is sent back directly as the success value, with
                    // no mapping.
                    result.success(KwaiInstallChecker.isKwaiInstalled(appContext));
                }
                "isKwaiLiteInstalled" -> {
                    result.success(KwaiInstallChecker.isKwaiLiteInstalled(appContext));
                }
                "initKuaishouKit" -> {
                    val app = application ?: return;
                    // The bridge receives the Application and the channel itself. Its String?
                    // return follows the same convention as the share calls: null or blank means
                    // success.
                    val ret = KwaiShareBridge.instance.init(app, methodChannel);
                    Log.d("VITA_onMethodCall", call.method+" >> ret: "+ret);
                    // Example: a return of "" replies true, and a return of "bad key" replies
                    // error("-1", "Init failed", "bad key").
                    if (ret.isNullOrBlank()) {
                        result.success(true)
                    } else {
                        result.error("-1", "Init failed", ret)
                    }
                }
                "publishSingleVideo" -> {
                    // result.error returns Unit, so this elvis sends the error reply and leaves
                    // the branch in one step when no activity is attached.
                    val activity = activity ?: return result.error("-1", "No activity attached", null);
                    // call.argument yields null when the key is missing, and such nulls are passed
                    // to the bridge unchanged.
                    val file = call.argument<String?>("file")
                    // A missing or null isUserPrivateFile defaults to true.
                    val isUserPrivateFile = call.argument<Boolean?>("isUserPrivateFile") ?: true
                    val tags = call.argument<List<String>?>("tags");
                    // A missing or null disableFallBack defaults to false.
                    val disableFallBack = call.argument<Boolean?>("disableFallBack") ?: false;
                    val extraInfo = call.argument<String>("extraInfo")
                    val thirdExtraInfo = call.argument<String>("thirdExtraInfo")
                    // The map's types are not checked here; a Dart map holding non-String values
                    // only fails where those values are actually used.
                    val mediaInfoMap = call.argument<Map<String, String>>("mediaInfoMap")
                    val plcMpAppId = call.argument<String>("plcMpAppId")
                    val plcTitle = call.argument<String>("plcTitle")
                    val plcMpPath = call.argument<String>("plcMpPath")
                    val videoCover = call.argument<String>("videoCover")
                    // Among the video branches, only this one reads and passes videoCover, which
                    // goes right after the file path.
                    val ret = KwaiShareBridge.instance.shareSingleVideoPublish(
                        activity,
                        file,
                        videoCover,
                        isUserPrivateFile,
                        tags,
                        disableFallBack,
                        extraInfo,
                        thirdExtraInfo,
                        mediaInfoMap,
                        plcMpAppId,
                        plcTitle,
                        plcMpPath
                    )
                    Log.d("VITA_onMethodCall", call.method+" >> ret: "+ret);
                    if (ret.isNullOrBlank()) {
                        result.success(true)
                    } else {
                        result.error("-1", "Share failed", ret)
                    }
                }
                "clipSingleVideo" -> {
                    // Reads the same arguments as "publishSingleVideo" except videoCover, which
                    // shareSingleVideoClip does not take.
                    val activity = activity ?: return result.error("-1", "No activity attached", null);
                    val file = call.argument<String?>("file")
                    val isUserPrivateFile = call.argument<Boolean?>("isUserPrivateFile") ?: true
                    val tags = call.argument<List<String>?>("tags");
                    val disableFallBack = call.argument<Boolean?>("disableFallBack") ?: false;
                    val extraInfo = call.argument<String>("extraInfo")
                    val thirdExtraInfo = call.argument<String>("thirdExtraInfo")
                    val mediaInfoMap = call.argument<Map<String, String>>("mediaInfoMap")
                    val plcMpAppId = call.argument<String>("plcMpAppId")
                    val plcTitle = call.argument<String>("plcTitle")
                    val plcMpPath = call.argument<String>("plcMpPath")
                    val ret = KwaiShareBridge.instance.shareSingleVideoClip(
                        activity,
                        file,
                        isUserPrivateFile,
                        tags,
                        disableFallBack,
                        extraInfo,
                        thirdExtraInfo,
                        mediaInfoMap,
                        plcMpAppId,
                        plcTitle,
                        plcMpPath
                    )
                    Log.d("VITA_onMethodCall", call.method+" >> ret: "+ret);
                    if (ret.isNullOrBlank()) {
                        result.success(true)
                    } else {
                        result.error("-1", "Share failed", ret)
                    }
                }
                "editSingleVideo" -> {
                    // Takes the same argument set and defaults as "clipSingleVideo", but calls
                    // shareSingleVideoEdit.
                    val activity = activity ?: return result.error("-1", "No activity attached", null);
                    val file = call.argument<String?>("file")
                    val isUserPrivateFile = call.argument<Boolean?>("isUserPrivateFile") ?: true
                    val tags = call.argument<List<String>?>("tags");
                    val disableFallBack = call.argument<Boolean?>("disableFallBack") ?: false;
                    val extraInfo = call.argument<String>("extraInfo")
                    val thirdExtraInfo = call.argument<String>("thirdExtraInfo")
                    val mediaInfoMap = call.argument<Map<String, String>>("mediaInfoMap")
                    val plcMpAppId = call.argument<String>("plcMpAppId")
                    val plcTitle = call.argument<String>("plcTitle")
                    val plcMpPath = call.argument<String>("plcMpPath")
                    val ret = KwaiShareBridge.instance.shareSingleVideoEdit(
                        activity,
                        file,
                        isUserPrivateFile,
                        tags,
                        disableFallBack,
                        extraInfo,
                        thirdExtraInfo,
                        mediaInfoMap,
                        plcMpAppId,
                        plcTitle,
                        plcMpPath
                    )
                    Log.d("VITA_onMethodCall", call.method+" >> ret: "+ret);
                    if (ret.isNullOrBlank()) {
                        result.success(true)
                    } else {
                        result.error("-1", "Share failed", ret)
                    }
                }
                "publishPicture" -> {
                    // Reads neither disableFallBack nor extraInfo; the picture publish call takes
                    // only thirdExtraInfo and mediaInfoMap as extra data.
                    val activity = activity ?: return result.error("-1", "No activity attached", null);
                    val file = call.argument<String?>("file")
                    val isUserPrivateFile = call.argument<Boolean?>("isUserPrivateFile") ?: true
                    val tags = call.argument<List<String>?>("tags");
                    val thirdExtraInfo = call.argument<String>("thirdExtraInfo")
                    val mediaInfoMap = call.argument<Map<String, String>>("mediaInfoMap")
                    val plcMpAppId = call.argument<String>("plcMpAppId")
                    val plcTitle = call.argument<String>("plcTitle")
                    val plcMpPath = call.argument<String>("plcMpPath")
                    val ret = KwaiShareBridge.instance.shareSinglePicturePublish(
                        activity,
                        file,
                        isUserPrivateFile,
                        tags,
                        thirdExtraInfo,
                        mediaInfoMap,
                        plcMpAppId,
                        plcTitle,
                        plcMpPath
                    )
                    Log.d("VITA_onMethodCall", call.method+" >> ret: "+ret);
                    if (ret.isNullOrBlank()) {
                        result.success(true)
                    } else {
                        result.error("-1", "Share failed", ret)
                    }
                }
                "editPicture" -> {
                    // Reads no extraInfo, thirdExtraInfo or mediaInfoMap. Apart from the file
                    // options and tags, it forwards only disableFallBack and the three plc values.
                    val activity = activity ?: return result.error("-1", "No activity attached", null);
                    val file = call.argument<String?>("file")
                    val isUserPrivateFile = call.argument<Boolean?>("isUserPrivateFile") ?: true
                    val tags = call.argument<List<String>?>("tags");
                    val disableFallBack = call.argument<Boolean?>("disableFallBack") ?: false;
                    val plcMpAppId = call.argument<String>("plcMpAppId")
                    val plcTitle = call.argument<String>("plcTitle")
                    val plcMpPath = call.argument<String>("plcMpPath")
                    val ret = KwaiShareBridge.instance.shareSinglePictureEdit(
                        activity,
                        file,
                        isUserPrivateFile,
                        tags,
                        disableFallBack,
                        plcMpAppId,
                        plcTitle,
                        plcMpPath
                    )
                    Log.d("VITA_onMethodCall", call.method+" >> ret: "+ret);
                    if (ret.isNullOrBlank()) {
                        result.success(true)
                    } else {
                        result.error("-1", "Share failed", ret)
                    }
                }
                "showProfile" -> {
                    val activity = activity ?: return result.error("-1", "No activity attached", null);
                    // A null or missing targetOpenId is passed through as is. Failures here use
                    // the message "Open failed" rather than "Share failed".
                    val targetOpenId = call.argument<String?>("targetOpenId")
                    val ret = KwaiShareBridge.instance.showProfile(
                        activity,
                        targetOpenId
                    )
                    Log.d("VITA_onMethodCall", call.method+" >> ret: "+ret);
                    if (ret.isNullOrBlank()) {
                        result.success(true)
                    } else {
                        result.error("-1", "Open failed", ret)
                    }
                }
                "clipMultiMedia" -> {
                    val activity = activity ?: return result.error("-1", "No activity attached", null);
                    // The list of media paths is read as an ArrayList<String>. It is null when the
                    // key is absent, and its element types are not checked at this point.
                    val multiMedia = call.argument<ArrayList<String>?>("multiMedia")
                    val tags = call.argument<List<String>?>("tags");
                    val disableFallBack = call.argument<Boolean?>("disableFallBack") ?: false;
                    val extraInfo = call.argument<String>("extraInfo")
                    val plcMpAppId = call.argument<String>("plcMpAppId")
                    val plcTitle = call.argument<String>("plcTitle")
                    val plcMpPath = call.argument<String>("plcMpPath")
                    val ret = KwaiShareBridge.instance.shareMultiMediaClip(
                        activity,
                        multiMedia,
                        tags,
                        disableFallBack,
                        extraInfo,
                        plcMpAppId,
                        plcTitle,
                        plcMpPath
                    )
                    Log.d("VITA_onMethodCall", call.method+" >> ret: "+ret);
                    if (ret.isNullOrBlank()) {
                        result.success(true)
                    } else {
                        result.error("-1", "Share failed", ret)
                    }
                }
                "aiCutMedias" -> {
                    val activity = activity ?: return result.error("-1", "No activity attached", null);
                    // Forwards the fewest values of the multi-media branches: no plc values and no
                    // thirdExtraInfo or mediaInfoMap.
                    val multiMedia = call.argument<ArrayList<String>?>("multiMedia")
                    val tags = call.argument<List<String>?>("tags");
                    val disableFallBack = call.argument<Boolean?>("disableFallBack") ?: false;
                    val extraInfo = call.argument<String>("extraInfo")
                    val ret = KwaiShareBridge.instance.shareAiCutMedias(
                        activity,
                        multiMedia,
                        tags,
                        disableFallBack,
                        extraInfo
                    )
                    Log.d("VITA_onMethodCall", call.method+" >> ret: "+ret);
                    if (ret.isNullOrBlank()) {
                        result.success(true)
                    } else {
                        result.error("-1", "Share failed", ret)
                    }
                }
                "editMultiPicture" -> {
                    val activity = activity ?: return result.error("-1", "No activity attached", null);
                    // Uses the same multiMedia key as the two branches above, plus thirdExtraInfo
                    // and mediaInfoMap.
                    val multiMedia = call.argument<ArrayList<String>?>("multiMedia")
                    val tags = call.argument<List<String>?>("tags");
                    val disableFallBack = call.argument<Boolean?>("disableFallBack") ?: false;
                    val extraInfo = call.argument<String>("extraInfo")
                    val thirdExtraInfo = call.argument<String>("thirdExtraInfo")
                    val mediaInfoMap = call.argument<Map<String, String>>("mediaInfoMap")
                    val plcMpAppId = call.argument<String>("plcMpAppId")
                    val plcTitle = call.argument<String>("plcTitle")
                    val plcMpPath = call.argument<String>("plcMpPath")
                    val ret = KwaiShareBridge.instance.shareMultiPictureEdit(
                        activity,
                        multiMedia,
                        tags,
                        disableFallBack,
                        extraInfo,
                        thirdExtraInfo,
                        mediaInfoMap,
                        plcMpAppId,
                        plcTitle,
                        plcMpPath
                    )
                    Log.d("VITA_onMethodCall", call.method+" >> ret: "+ret);
                    if (ret.isNullOrBlank()) {
                        result.success(true)
                    } else {
                        result.error("-1", "Share failed", ret)
                    }
                }
                "shareMessage" -> {
                    val activity = activity ?: return result.error("-1", "No activity attached", null);
                    // The text fields are read as nullable and replaced with "" before the bridge
                    // call, so the bridge never sees null title, desc or webpageUrl.
                    val title = call.argument<String?>("title")
                    val desc = call.argument<String?>("desc")
                    val webpageUrl = call.argument<String?>("webpageUrl");
                    // Thumbnail bytes stay nullable and are forwarded unchanged; Flutter's
                    // standard codec delivers a Dart Uint8List as a ByteArray.
                    val thumbData = call.argument<ByteArray?>("thumbData")
                    val ret = KwaiShareBridge.instance.shareWebpageMessage(
                        activity,
                        title ?: "",
                        desc ?: "",
                        webpageUrl ?: "",
                        thumbData
                    )
                    Log.d("VITA_onMethodCall", call.method+" >> ret: "+ret);
                    if (ret.isNullOrBlank()) {
                        result.success(true)
                    } else {
                        result.error("-1", "Share failed", ret)
                    }
                }
                "shareMessageToBuddy" -> {
                    val activity = activity ?: return result.error("-1", "No activity attached", null);
                    // Unlike the text fields, openId and targetOpenId are not defaulted, so null
                    // reaches shareWebpageToBuddy when they are missing.
                    val openId = call.argument<String?>("openId")
                    val targetOpenId = call.argument<String?>("targetOpenId")
                    val title = call.argument<String?>("title")
                    val desc = call.argument<String?>("desc")
                    val webpageUrl = call.argument<String?>("webpageUrl");
                    val thumbData = call.argument<ByteArray?>("thumbData")
                    // Takes the same title, desc, webpageUrl and thumbData handling as
                    // "shareMessage", with the two open ids placed ahead of them.
                    val ret = KwaiShareBridge.instance.shareWebpageToBuddy(
                        activity,
                        openId,
                        targetOpenId,
                        title ?: "",
                        desc ?: "",
                        webpageUrl ?: "",
                        thumbData
                    )
                    Log.d("VITA_onMethodCall", call.method+" >> ret: "+ret);
                    if (ret.isNullOrBlank()) {
                        result.success(true)
                    } else {
                        result.error("-1", "Share failed", ret)
                    }
                }
                else -> {
                    // Any method name not listed above gets notImplemented, which the Dart side
                    // sees as a MissingPluginException.
                    result.notImplemented()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace();
            // When the throwable has no message, its toString() is used instead, so the error
            // message is never null.
            result.error("-1", e.message ?: e.toString(), null)
        }
    }
}
