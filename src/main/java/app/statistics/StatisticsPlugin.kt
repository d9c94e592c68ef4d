/*
 * Connects a Flutter method channel named "flutter_statistics" to a native statistics module,
 * passing each call's arguments and results between them. onAttachedToEngine creates the channel
 * and the module and registers this object as the channel's handler. The activity callbacks mirror
 * the current Activity, or null, into both the activity field and the module. onMethodCall picks a
 * branch by method name: some branches reply at once with a fixed string, and others hand the
 * Result to the module so that it replies.
 */
package app.statistics

import android.app.Activity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import statistics.bridge.StatisticsPlugin as StatisticsModule

class StatisticsPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
    private lateinit var channel : MethodChannel

    /**
     * Assigned in onAttachedToEngine; every activity callback calls into it, so they depend on
     * engine attachment having run first.
     */
    lateinit var module: StatisticsModule

    var activity: Activity? = null

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        module.setActivity(this.activity)
    }

    /**
     * Cleared during a configuration change so the module is not holding the old Activity until
     * onReattachedToActivityForConfigChanges supplies the new one.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
        module.setActivity(null)
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
        module.setActivity(this.activity)
    }

    override fun onDetachedFromActivity() {
        activity = null
        module.setActivity(null)
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_statistics")
        channel.setMethodCallHandler(this)
        module = StatisticsModule(flutterPluginBinding.applicationContext)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "configureStatistics" -> {
                val args = call.arguments
                // Arguments are passed on as their toString form, so a map arrives as text such as
                // {appId=1}, and null arguments become "null".
                module.initialize(args.toString())

                result.success("configureStatistics")
            }
            "setLogEnabled" -> {
                // Comparing with true turns a missing or null "enable" into false.
                val enable: Boolean = call.argument<Boolean>("enable") == true
                module.setDebugEnabled(enable)
                result.success("ok")
            }
            "setPassId" -> {
                val passId:String?  = call.argument<String>("passId")
                module.setPassId2(passId)
                result.success("ok")
            }
            "setVisitor" -> {
                // Stays nullable, so a missing "visitor" key is forwarded as null, unlike "enable"
                // above.
                val b:Boolean?  = call.argument<Boolean?>("visitor")
                module.setTourist2(b)
                result.success("ok")
            }
            "sendEvent" -> {
                module.sendPropEvent(call.arguments.toString())
                result.success("sendEvent")
            }
            "getOAid" -> {
                // The Result is handed to the module, so this handler does not reply for getOAid,
                // and likewise for the three branches below.
                module.replyOaid(result)
            }
            "getWlbUid" -> {
                module.replyWlbUid(result)
            }
            "getHeaderInfo" -> {
                module.replyCommonMsg(result)
            }
            "uuidString" -> {
                module.replyUuid(result)
            }
            else -> result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }
}
