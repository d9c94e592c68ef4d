/*
 * Exposes store rating over the "flutter_rating" channel. Engine attach stores the application
 * context and registers the handler. The ActivityAware callbacks keep activity pointing at the
 * current Activity and clear it during configuration changes and on detach. "supportRating" needs
 * only the application context, while "rating" needs an Activity and replies false when none is
 * attached. Any Throwable raised while handling a call, including reflection failures from
 * MarketHelper, is reported as error code "-1".
 */
package app.rating

import android.app.Activity
import android.content.Context
import android.util.Log

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class RatingPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    private lateinit var channel: MethodChannel
    private lateinit var applicationContext: Context
    /**
     * This is non-null only between attach and detach of an Activity, including across a reattach
     * after a configuration change.
     */
    private var activity: Activity? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        applicationContext = flutterPluginBinding.applicationContext
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_rating")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        try {
            // Every incoming call is logged with its arguments before dispatch.
            Log.d("VITA_onMethodCall", "${call.method} >> ${call.arguments}")
            when (call.method) {
                "supportRating" -> {
                    val supportRating = MarketHelper.isSupportRating(applicationContext)
                    Log.d("VITA_onMethodCall", "${call.method}$supportRating")
                    result.success(supportRating)
                }
                "rating" -> {
                    // The let block ends with result.success, which returns Unit rather than null.
                    // So the elvis branch runs only when activity is null, and exactly one reply
                    // is sent.
                    activity?.let { context ->
                        val supportRating = MarketHelper.rateApp(context)
                        Log.d("VITA_onMethodCall", "${call.method}$supportRating")
                        result.success(supportRating)
                    } ?: result.success(false)
                }
                else -> {
                    result.notImplemented()
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            // The message passed to result.error may be null when the Throwable has none.
            result.error("-1", t.message, null)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // Until onReattachedToActivityForConfigChanges runs, "rating" calls reply false.
        activity = null
    }

    override fun onDetachedFromActivity() {
        activity = null
    }
}
