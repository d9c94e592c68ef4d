/*
 * Connects a Flutter method channel named "flutter_douyin_kit" to ShareHelper: it decodes each
 * call's arguments, invokes the helper and reports the outcome through the Result. Attaching to
 * the engine registers the handler and keeps the application context, which SDK initialisation
 * uses. The current Activity is tracked separately through the ActivityAware callbacks and cleared
 * on detach and during configuration changes. The share and support checks need that Activity,
 * while initialisation does not. Any Throwable raised while handling a call becomes a "-1" error
 * reply.
 */
package app.share2

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.gson.Gson
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class DouyinKitPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {

    /**
     * Assigned in onAttachedToEngine, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var channel: MethodChannel
    private lateinit var appContext: Context
    /**
     * Nullable because the engine can run with no Activity attached; each use in onMethodCall
     * falls back when it is null.
     */
    private var activity: Activity? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        appContext = flutterPluginBinding.applicationContext
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_douyin_kit")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Clearing the handler stops further calls from reaching this plugin; channel and
        // appContext stay assigned.
        channel.setMethodCallHandler(null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // Between this call and the reattach, a share request gets the "No activity attached"
        // error and supportShare answers false.
        activity = null
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        try {
            Log.d("VITA_onMethodCall", "${call.method} >> ${call.arguments}")
            when (call.method) {
                "initDouyinKit" -> {
                    // The arguments are stringified and parsed as JSON, so a null argument becomes
                    // the text "null", Gson yields null, and the !! throws an exception that the
                    // catch below turns into an error reply.
                    val paramsStr = call.arguments.toString()
                    val params = Gson().fromJson<Map<*, *>>(paramsStr, Map::class.java)!!

                    // Missing keys become empty strings. Gson reads JSON numbers in a Map as
                    // Double, so a numeric verCode of 12 arrives as "12.0".
                    val clientKey = params["clientKey"]?.toString() ?: ""
                    // This local shadows the channel field within this branch only.
                    val channel = params["channel"]?.toString() ?: ""
                    val deviceId = params["deviceId"]?.toString() ?: ""
                    val appId = params["appId"]?.toString() ?: ""
                    val appName = params["appName"]?.toString() ?: ""
                    val verCode = params["verCode"]?.toString() ?: ""
                    val verName = params["verName"]?.toString() ?: ""

                    val ret = ShareHelper.instance.initSdk(
                        appContext, clientKey, channel, deviceId, appId, appName, verCode, verName
                    )

                    Log.d("VITA_onMethodCall", "${call.method} >> ret: $ret")

                    // A null or blank return value means success; otherwise it carries the error
                    if (ret.isNullOrBlank()) {
                        result.success(true)
                    } else {
                        result.error("-1", "Init failed", ret)
                    }
                }
                "supportShare" -> {
                    // With no Activity, support is reported as false rather than as an error.
                    activity?.let {
                        val ret = ShareHelper.instance.isShareSupported(it)
                        Log.d("VITA_onMethodCall", "${call.method} >> ret: $ret")
                        result.success(ret)
                    } ?: result.success(false)
                }
                "shareImage", "shareVideo" -> {
                    val files = call.argument<List<String>>("files")
                    // Absent or null becomes 0 when passed to shareMedia below.
                    val locationType = call.argument<Int>("publish")
                    val title = call.argument<String>("title")
                    val shortTitle = call.argument<String>("shortTitle")
                    val hashTags = call.argument<List<String>>("hashTags")
                    val shareId = call.argument<String>("shareId")
                    val microAppId = call.argument<String>("miniAppId")
                    val microAppInfo = call.argument<String>("miniAppTitle")
                    val microAppUrl = call.argument<String>("miniAppUrl")
                    val microExtra = call.argument<String>("miniAppDesc")
                    val hashTagStickers = call.argument<List<String>>("hashTagStickers")
                    val atUserStickers = call.argument<List<String>>("mentionStickers")
                    val bgBaseColor = call.argument<String>("bgBaseColor")
                    val bgComplementaryColor = call.argument<String>("bgComplementaryColor")

                    activity?.let {
                        // The boolean separates shareImage (true) from shareVideo (false) so both
                        // methods share one path. Arguments missing from the call are passed on as
                        // null.
                        val ret = ShareHelper.instance.shareMedia(
                            it,
                            call.method == "shareImage",
                            files,
                            locationType ?: 0,
                            title,
                            shortTitle,
                            hashTags,
                            shareId,
                            microAppId,
                            microAppInfo,
                            microAppUrl,
                            microExtra,
                            hashTagStickers,
                            atUserStickers,
                            ColorParser.parseColor(bgBaseColor),
                            ColorParser.parseColor(bgComplementaryColor)
                        )
                        Log.d("VITA_onMethodCall", "${call.method} >> ret: $ret")

                        if (ret.isNullOrBlank()) {
                            result.success(true)
                        } else {
                            result.error("-1", "Share failed", ret)
                        }
                    } ?: result.error("-1", "Share failed", "No activity attached")
                }
                else -> {
                    // Any other method name is reported to Dart as not implemented.
                    result.notImplemented()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // The message can be null, for example for a bare NullPointerException from the !!
            // above.
            result.error("-1", e.message, null)
        }
    }
}
