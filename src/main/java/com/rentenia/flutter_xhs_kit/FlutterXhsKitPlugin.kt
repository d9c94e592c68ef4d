/*
 * Connects a Flutter method channel named "flutter_xhs_kit" to the XhsShareManager singleton.
 * Attaching to the engine stores the application context, creates the channel and routes its calls
 * to onMethodCall, which dispatches by method name. The activity callbacks keep track of the
 * current Activity, which the share and open calls need. Share results reach Dart through the
 * pending result and also as an "onXhsShareResp" call carrying a JSON string.
 */
package com.rentenia.flutter_xhs_kit

import android.app.Activity
import android.content.Context
import android.util.ArrayMap
import android.util.Log
import androidx.annotation.NonNull
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.JSONUtil
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import xhs.sharekit.XhsShareManager

class FlutterXhsKitPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    private lateinit var channel: MethodChannel
    private lateinit var applicationContext: Context
    /**
     * Null before the first attach and between a detach and a reattach; during that time the share
     * and open calls answer "No activity attached".
     */
    private var activity: Activity? = null

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // Registration, install checks and support checks use this context, so they work even when
        // no Activity is attached.
        applicationContext = flutterPluginBinding.applicationContext
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_xhs_kit")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    /**
     * The activity is cleared during a configuration change, and
     * onReattachedToActivityForConfigChanges sets it again.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the handler is removed; the channel field keeps its old instance.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: MethodChannel.Result) {
        try {
            Log.d("VITA_onMethodCall", "${call.method} >> ${call.arguments}")
            when(call.method){

                "getXhsPackageName" -> {
                    result.success(XhsShareManager.instance.getXhsPackageName2())
                }

                "initXhsKit" -> {
                    // A missing appKey becomes an empty string and a missing enableLog becomes
                    // false, so registerApp never receives null here.
                    val appKey = call.argument<String>("appKey") ?: ""
                    val enableLog = call.argument<Boolean>("enableLog") ?: false
                    val ret = XhsShareManager.instance.registerApp(
                        applicationContext, appKey,
                        enableLog
                    )
                    Log.d("VITA_onMethodCall", "${call.method} >> ret: $ret")
                    // registerApp returns error text: null or blank text (for example "" or "  ")
                    // counts as success, and any other text becomes an "Init failed" error with
                    // that text as details.
                    if (ret == null){
                        result.success(true)
                    }else if(ret.isBlank()){
                        result.success(true)
                    }else{
                        result.error("-1", "Init failed", ret)
                    }
                }

                "isXhsInstalled" -> {
                    result.success(XhsShareManager.instance.isXhsInstalled(applicationContext))
                }

                "supportShareNote" -> {
                    val supportedApi = XhsShareManager.instance.checkShareSupport(applicationContext)
                    // The support result is a map, which the channel codec sends as it is.
                    result.success(supportedApi)
                }

                "shareImages" -> {
                    val images = call.argument<List<String>?>("images")
                    val title = call.argument<String?>("title")
                    val content = call.argument<String?>("content")
                    // If no activity is attached, the elvis operator returns from onMethodCall
                    // with an error before any share starts.
                    val ret = XhsShareManager.instance.shareImages(
                        activity?: return result.error("-1", "No activity attached", null),
                        images,
                        title,
                        content,
                        {
                            // On success, the pending call is answered and Dart is also sent
                            // {"errorCode":0,"errorMsg":""} as a JSON string through
                            // onXhsShareResp.
                            result.success(true)
                            val map = ArrayMap<String, Any>()
                            map["errorCode"] = 0
                            map["errorMsg"] = ""
                            channel.invokeMethod("onXhsShareResp", JSONUtil.wrap(map).toString())
                        },
                        { code, errMsg, e ->
                            result.error(code.toString(), errMsg, e?.toString())
                            // On failure, the numeric code is turned into the string error code
                            // and the exception text is the details; the same code and message are
                            // also pushed through onXhsShareResp.
                            val map = ArrayMap<String, Any>()
                            map["errorCode"] = code
                            map["errorMsg"] = errMsg
                            channel.invokeMethod("onXhsShareResp", JSONUtil.wrap(map).toString())
                        })

                    // Non-blank text returned by shareImages is reported as "Share failed", with
                    // that text as the details.
                    if (ret.isNotBlank()) {
                        result.error("-1", "Share failed", ret)
                    }
                }

                "shareVideo" -> {
                    val video = call.argument<String?>("video")
                    val videoCover = call.argument<String?>("videoCover")
                    val title = call.argument<String?>("title")
                    val content = call.argument<String?>("content")
                    // Follows the same flow as shareImages, with a video path and a cover in place
                    // of the image list.
                    val ret = XhsShareManager.instance.shareVideo(
                        activity?: return result.error("-1", "No activity attached", null),
                        video,
                        videoCover,
                        title,
                        content,
                        {
                            result.success(true)
                            val map = ArrayMap<String, Any>()
                            map["errorCode"] = 0
                            map["errorMsg"] = ""
                            channel.invokeMethod("onXhsShareResp", JSONUtil.wrap(map).toString())
                        },
                        { code, errMsg, e ->
                            result.error(code.toString(), errMsg, e?.toString())
                            val map = ArrayMap<String, Any>()
                            map["errorCode"] = code
                            map["errorMsg"] = errMsg
                            channel.invokeMethod("onXhsShareResp", JSONUtil.wrap(map).toString())
                        })

                    if (ret.isNotBlank()) {
                        result.error("-1", "Share failed", ret)
                    }
                }

                "openUrlInXhs" -> {
                    // A missing url becomes an empty string and is passed through unchanged.
                    // Success is sent as soon as openInXhs returns.
                    val url = call.argument<String>("url") ?: ""
                    XhsShareManager.instance.openInXhs(
                        activity?: return result.error("-1", "No activity attached", null),
                        url
                    )
                    result.success(true)
                }

                else -> result.notImplemented()
            }

        }
        catch (e: Throwable){
            e.printStackTrace()
            // Any throwable from the dispatch, including argument type mismatches, is reported as
            // code "-1" with the message and the toString as details.
            result.error("-1", e.message, e.toString())
        }
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        // Restores the activity cleared in onDetachedFromActivityForConfigChanges, so share calls
        // work again after a configuration change.
        activity = binding.activity
    }

}
