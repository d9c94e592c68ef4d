/*
 * Bridges a Flutter method channel named "flutter_upgrade" to the UpgradeHelper singleton,
 * imported under the alias UpgradeManager. Attaching to the engine stores the application context
 * and registers this object as the call handler. Each incoming call is dispatched by method name,
 * its arguments are checked for null, and it is then forwarded to the helper. checkUpdate also
 * receives the channel itself.
 */
package app.upgrade

import android.content.Context
import android.os.Build

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import app.upgrade.UpgradeHelper.INSTANCE as UpgradeManager

class FlutterUpgradePlugin : FlutterPlugin, MethodCallHandler {
    /**
     * Both lateinit fields are set only in onAttachedToEngine, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Context
    lateinit var channel: MethodChannel
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        applicationContext = flutterPluginBinding.applicationContext
        channel = MethodChannel(
            flutterPluginBinding.binaryMessenger, "flutter_upgrade"
        )
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        // Clearing the handler stops further calls from reaching this instance, but the channel
        // field stays assigned.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "getPlatformVersion" -> result.success("Android ${Build.VERSION.RELEASE}")
            "checkUpgrade" -> {
                val isManual = call.argument<Boolean>("isManual")
                if (isManual == null) {
                    result.error("参数错误", "参数错误", "参数错误isManual 不能为空")
                } else {
                    UpgradeManager.checkUpdate(isManual, channel, applicationContext)
                    // The reply is sent as soon as checkUpdate returns and carries nothing from
                    // it.
                    result.success(true)
                }
            }
            "configUpgrade" -> {
                val appKey = call.argument<String?>("appKey")
                val logEnabled = call.argument<Boolean?>("logEnabled")
                // This String argument shadows the MethodChannel field for the rest of the branch.
                val channel = call.argument<String?>("channel")
                if (appKey == null || logEnabled == null || channel == null) {
                    result.error(
                        "参数错误",
                        "参数错误",
                        "参数错误appKey=$appKey,logEnabled=$logEnabled,channel=$channel 不能为空"
                    )
                } else {
                    UpgradeManager.init(
                        applicationContext,
                        appKey,
                        logEnabled,
                        channel
                    )
                    result.success(true)
                }
            }
            "onlyCheckUpdate" -> {
                // The Result is handed to the helper, so this branch never replies itself.
                UpgradeManager.checkForUpdateOnly(result, applicationContext)
            }
            else -> {
                // Unknown method names get a notImplemented reply.
                result.notImplemented()
            }
        }
    }
}
