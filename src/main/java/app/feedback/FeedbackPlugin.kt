/*
 * Connects the "flutter_feedback" method channel to a native feedback SDK. onAttachedToEngine
 * stores the application context and registers this object as the handler. onMethodCall then
 * dispatches on the method name: it configures the SDK from a JSON argument, sets debug mode, or
 * opens the feedback screen. onDetachedFromEngine unregisters the handler.
 */
package app.feedback

import android.content.Context

import com.welvalor.sdk.FeedbackManager
import com.google.gson.Gson

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** FeedbackPlugin */
class FeedbackPlugin: FlutterPlugin, MethodCallHandler {
  private lateinit var channel : MethodChannel
  private lateinit var applicationContext : Context

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    applicationContext = flutterPluginBinding.applicationContext
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_feedback")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "configFeedback" -> {
        // The channel arguments are turned into text and parsed by Gson into an untyped Map. If
        // the argument is null, the text is "null", Gson returns null and the !! throws. A missing
        // key falls back to an empty string, but a non-string value fails the String cast on the
        // initFeedback call.
        val map = Gson().fromJson(call.arguments.toString(), Map::class.java)!!
        val secretKey = map["secretKey"] ?: ""
        val projectId = map["projectionID"] ?: ""
        val passId = map["passId"] ?: ""

        // Turns the SDK's debug mode on before FeedbackHelper initialises it.
        FeedbackManager.setDebugMode(true)
        FeedbackHelper.INSTANCE.initFeedback(applicationContext, secretKey as String, projectId as String, passId as String)
      }

      "setDebugMode" -> {
        // A null argument counts as false; any non-Boolean argument throws ClassCastException.
        FeedbackHelper.INSTANCE.setDebugMode((call.arguments ?: false) as Boolean)
      }

      "pushFeedback" -> {
        // The call arguments go in as text in the fourth position.
        FeedbackManager.enterFeedbackActivity(
          applicationContext, "", "", call.arguments.toString(), ""
        )
      }
      else -> {
        result.notImplemented()
      }
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }
}
