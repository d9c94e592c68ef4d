/*
 * Connects a Dart method channel named "flutter_push" to the PushManager singleton in both
 * directions. Calls from Dart enter through onMethodCall, which picks a PushManager operation by
 * method name, reads its arguments with fallback defaults and replies at once. Events go the other
 * way through a listener that createListener builds and the "registerListener" call hands to
 * PushManager: each event becomes a JSON string that is sent back to Dart on the main thread. The
 * engine callbacks set up the context and channel that all of this uses, and the activity
 * callbacks supply the Activity that "initPush" needs.
 */
package com.galdetix.flutter_push

import android.app.Activity
import android.content.Context
import android.util.ArrayMap
import android.util.Log

import com.galdetix.push.common.client.PushClientType
import com.galdetix.push.common.entity.MCmdMessage
import com.galdetix.push.common.entity.MCustomMessage
import com.galdetix.push.common.entity.MNotificationMessage
import com.galdetix.push.common.entity.MPushMessage
import com.galdetix.push.common.interfaces.IPushMessageListener

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.JSONUtil
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.push.PushManager.INSTANCE as PushManager
import app.push.PushMessageListener
import app.push.PushMessageMapper

/** FlutterPushPlugin */
class FlutterPushPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    /// The MethodChannel that will receive method calls on Kotlin side and call back Dart side
    private lateinit var channel: MethodChannel
    /**
     * Set in onAttachedToEngine and passed to most PushManager calls; because it is lateinit,
     * reading it before attachment throws UninitializedPropertyAccessException.
     */
    private lateinit var applicationContext: Context

    /**
     * Only "initPush" reads this, to reach the Application; it is null until an activity attaches
     * and again after onDetachedFromActivity.
     */
    private var activity: Activity? = null

    /**
     * Builds a new listener on each call. Every override first runs the superclass handler, then
     * posts to the main thread, because Flutter requires invokeMethod on the platform thread. Each
     * payload is a JSON object string holding the event fields plus "pushClientType", the type's
     * string form, or "" when type is null.
     */
    private fun createListener(): IPushMessageListener {
        return object : PushMessageListener() {

            /**
             * With connected=true and a null type, Dart receives a string with isConnected set to
             * true and pushClientType set to "".
             */
            override fun onConnected(context: Context?, connected: Boolean, type: PushClientType?) {
                super.onConnected(context, connected, type)

                // A new scope is made for each event and is never cancelled, so the launch runs
                // even if nothing else holds the scope.
                CoroutineScope(Dispatchers.Main).launch {
                    val map = ArrayMap<String, Any?>().apply {
                        this["isConnected"] = connected
                        this["pushClientType"] = type?.toString().orEmpty()
                    }
                    // JSONUtil.wrap turns the map into a JSONObject, and toString makes it a
                    // string, so the Dart side must decode JSON rather than receive a map.
                    channel.invokeMethod("onConnected", JSONUtil.wrap(map).toString())
                }
            }

            /**
             * A null regId is sent as "", so Dart cannot tell a missing id from an empty one.
             */
            override fun onRegister(context: Context?, regId: String?, type: PushClientType?) {
                super.onRegister(context, regId, type)

                CoroutineScope(Dispatchers.Main).launch {
                    val map = ArrayMap<String, Any?>().apply {
                        this["registrationId"] = regId.orEmpty()
                        this["pushClientType"] = type?.toString().orEmpty()
                    }
                    channel.invokeMethod("onRegister", JSONUtil.wrap(map).toString())
                }
            }

            override fun onNotifyMessageOpened(context: Context?, message: MNotificationMessage?, type: PushClientType?) {
                super.onNotifyMessageOpened(context, message, type)

                CoroutineScope(Dispatchers.Main).launch {
                    val map = ArrayMap<String, Any?>().apply {
                        // The message is mapped only when it is non-null; otherwise null goes
                        // straight to JSONUtil.wrap and no mapper runs.
                        this["message"] = JSONUtil.wrap(message?.let { PushMessageMapper.notificationMessageToMap(it) })
                        this["pushClientType"] = type?.toString().orEmpty()
                    }
                    channel.invokeMethod("onNotifyMessageOpened", JSONUtil.wrap(map).toString())
                }
            }

            /**
             * Custom messages use customMessageToMap, unlike the notification events, which share
             * notificationMessageToMap.
             */
            override fun onMessage(context: Context?, message: MCustomMessage?, type: PushClientType?) {
                super.onMessage(context, message, type)

                CoroutineScope(Dispatchers.Main).launch {
                    val map = ArrayMap<String, Any?>().apply {
                        this["message"] = JSONUtil.wrap(message?.let { PushMessageMapper.customMessageToMap(it) })
                        this["pushClientType"] = type?.toString().orEmpty()
                    }
                    channel.invokeMethod("onMessage", JSONUtil.wrap(map).toString())
                }
            }

            /**
             * Arrived, opened and dismissed notifications produce the same payload shape and
             * differ only in the Dart method name.
             */
            override fun onNotifyMessageArrived(context: Context?, message: MNotificationMessage?, type: PushClientType?) {
                super.onNotifyMessageArrived(context, message, type)

                CoroutineScope(Dispatchers.Main).launch {
                    val map = ArrayMap<String, Any?>().apply {
                        this["message"] = JSONUtil.wrap(message?.let { PushMessageMapper.notificationMessageToMap(it) })
                        this["pushClientType"] = type?.toString().orEmpty()
                    }
                    channel.invokeMethod("onNotifyMessageArrived", JSONUtil.wrap(map).toString())
                }
            }

            override fun onNotifyMessageDismiss(context: Context?, message: MNotificationMessage?, type: PushClientType?) {
                super.onNotifyMessageDismiss(context, message, type)

                CoroutineScope(Dispatchers.Main).launch {
                    val map = ArrayMap<String, Any?>().apply {
                        this["message"] = JSONUtil.wrap(message?.let { PushMessageMapper.notificationMessageToMap(it) })
                        this["pushClientType"] = type?.toString().orEmpty()
                    }
                    channel.invokeMethod("onNotifyMessageDismiss", JSONUtil.wrap(map).toString())
                }
            }

            /**
             * Command results are the only event mapped with cmdMessageToMap.
             */
            override fun onCommandResult(context: Context?, message: MCmdMessage?, type: PushClientType?) {
                super.onCommandResult(context, message, type)

                CoroutineScope(Dispatchers.Main).launch {
                    val map = ArrayMap<String, Any?>().apply {
                        this["message"] = JSONUtil.wrap(message?.let { PushMessageMapper.cmdMessageToMap(it) })
                        this["pushClientType"] = type?.toString().orEmpty()
                    }
                    channel.invokeMethod("onCommandResult", JSONUtil.wrap(map).toString())
                }
            }

            /**
             * The alias, tag, tag-check and feedback results all go through pushMessageToMap, so
             * Dart gets one message shape for these four events.
             */
            override fun onAliasOperatorResult(context: Context?, message: MPushMessage?, type: PushClientType?) {
                super.onAliasOperatorResult(context, message, type)

                CoroutineScope(Dispatchers.Main).launch {
                    val map = ArrayMap<String, Any?>().apply {
                        this["message"] = JSONUtil.wrap(message?.let { PushMessageMapper.pushMessageToMap(it) })
                        this["pushClientType"] = type?.toString().orEmpty()
                    }
                    channel.invokeMethod("onAliasOperatorResult", JSONUtil.wrap(map).toString())
                }
            }

            override fun onTagOperatorResult(context: Context?, message: MPushMessage?, type: PushClientType?) {
                super.onTagOperatorResult(context, message, type)

                CoroutineScope(Dispatchers.Main).launch {
                    val map = ArrayMap<String, Any?>().apply {
                        this["message"] = JSONUtil.wrap(message?.let { PushMessageMapper.pushMessageToMap(it) })
                        this["pushClientType"] = type?.toString().orEmpty()
                    }
                    channel.invokeMethod("onTagOperatorResult", JSONUtil.wrap(map).toString())
                }
            }

            override fun onCheckTagOperatorResult(context: Context?, message: MPushMessage?, type: PushClientType?) {
                super.onCheckTagOperatorResult(context, message, type)

                CoroutineScope(Dispatchers.Main).launch {
                    val map = ArrayMap<String, Any?>().apply {
                        this["message"] = JSONUtil.wrap(message?.let { PushMessageMapper.pushMessageToMap(it) })
                        this["pushClientType"] = type?.toString().orEmpty()
                    }
                    channel.invokeMethod("onCheckTagOperatorResult", JSONUtil.wrap(map).toString())
                }
            }

            /**
             * Same payload as the other operator results; only the method name
             * "onFeedbackOperatorResult" tells them apart.
             */
            override fun onFeedbackOperatorResult(context: Context?, message: MPushMessage?, type: PushClientType?) {
                super.onFeedbackOperatorResult(context, message, type)
                CoroutineScope(Dispatchers.Main).launch {
                    val map = ArrayMap<String, Any?>().apply {
                        this["message"] = JSONUtil.wrap(message?.let { PushMessageMapper.pushMessageToMap(it) })
                        this["pushClientType"] = type?.toString().orEmpty()
                    }
                    channel.invokeMethod("onFeedbackOperatorResult", JSONUtil.wrap(map).toString())
                }
            }
        }
    }

    /**
     * The context is stored and the channel created before setMethodCallHandler(this) runs, so any
     * incoming call finds both lateinit fields already set.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        applicationContext = flutterPluginBinding.applicationContext
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_push")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The handler is detached here, and any listener registered earlier is removed from
        // PushManager.
        channel.setMethodCallHandler(null)
        PushManager.unregisterListener()
    }

    /**
     * When debug is enabled, each call is logged with its arguments. Apart from "isPushStopped"
     * and "getJPushRegistrationID", every handled branch replies true right after starting the
     * PushManager call, so the reply carries no outcome; unknown names get notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        if (PushManager.isDebugEnabled()) {
            Log.d("FlutterPushPlugin", "onMethodCall: " + call.method + ":: " + call.arguments)
        }
        when (call.method) {
            "initPush" -> {
                // With no activity attached, init is skipped silently, yet the branch still
                // replies true.
                activity?.application?.let { app ->
                    CoroutineScope(Dispatchers.Main).launch {
                        if (PushManager.isDebugEnabled()) {
                            Log.d("FlutterPushPlugin", "onMethodCall: initPush:: thread=" + Thread.currentThread().name)
                        }
                        // Init is launched on the main thread, so result.success below may reach
                        // Dart before init has run.
                        PushManager.init(app)
                    }
                }
                result.success(true)
            }
            "startPush" -> {
                PushManager.startPush(applicationContext)
                result.success(true)
            }
            "stopPush" -> {
                PushManager.stopPush(applicationContext)
                result.success(true)
            }
            "isPushStopped" -> {
                // A missing "type" falls back to UNKNOW, but a name that matches no constant makes
                // valueOf throw IllegalArgumentException out of onMethodCall.
                val type = PushClientType.valueOf(call.argument<String>("type")
                    ?: PushClientType.UNKNOW.toString())
                val stopped = PushManager.isPushStopped(applicationContext, type)
                result.success(stopped)
            }
            "filterValidTags" -> {
                result.success(true)
            }
            "setPassId" -> {
                // A missing passId is passed on as "".
                PushManager.setPassId(call.argument<String>("passId").orEmpty())
                result.success(true)
            }
            "setLatestNotificationNumber" -> {
                // A missing maxNum defaults to 1, not 0 as the other numeric arguments do.
                PushManager.setLatestNotificationNumber(applicationContext,
                    call.argument<Int>("maxNum") ?: 1)
                result.success(true)
            }
            "getJPushRegistrationID" -> {
                // Here the reply is the value PushManager returns, not a fixed true.
                val regId = PushManager.getRegistrationId(applicationContext)
                if (PushManager.isDebugEnabled()) {
                    Log.d("FlutterPushPlugin", "onMethodCall: getJPushRegistrationID:: regId=" + regId)
                }
                result.success(regId)
            }
            "setTags" -> {
                // A missing sequence defaults to 0. Dart sends the tags as a list; they are passed
                // on as a set, or null when Dart omits them.
                PushManager.setTags(applicationContext,
                    call.argument<Int>("sequence") ?: 0,
                    call.argument<List<String>>("tags")?.toSet())
                result.success(true)
            }
            "addTags" -> {
                // As with setTags, converting to a set collapses duplicates: ["a","a","b"] is sent
                // as {"a","b"}.
                PushManager.addTags(applicationContext,
                    call.argument<Int>("sequence") ?: 0,
                    call.argument<List<String>>("tags")?.toSet())
                result.success(true)
            }
            "deleteTags" -> {
                PushManager.deleteTags(applicationContext,
                    call.argument<Int>("sequence") ?: 0,
                    call.argument<List<String>>("tags")?.toSet())
                result.success(true)
            }
            "checkTagBindState" -> {
                // Only one tag is checked, and a missing tag becomes "".
                PushManager.checkTagBindState(applicationContext,
                    call.argument<Int>("sequence") ?: 0,
                    call.argument<String>("tag").orEmpty())
                result.success(true)
            }
            "cleanTags" -> {
                // Only the sequence is passed; it defaults to 0 when Dart omits it.
                PushManager.cleanTags(applicationContext,
                    call.argument<Int>("sequence") ?: 0)
                result.success(true)
            }
            "getAllTags" -> {
                // The reply is true, not the tags themselves.
                PushManager.getAllTags(applicationContext,
                    call.argument<Int>("sequence") ?: 0)
                result.success(true)
            }
            "setAlias" -> {
                // A missing alias becomes "", so PushManager receives an empty alias rather than
                // null.
                PushManager.setAlias(applicationContext,
                    call.argument<Int>("sequence") ?: 0,
                    call.argument<String>("alias").orEmpty())
                result.success(true)
            }
            "getAlias" -> {
                PushManager.getAlias(applicationContext,
                    call.argument<Int>("sequence") ?: 0)
                result.success(true)
            }
            "deleteAlias" -> {
                // Unlike getAlias, this branch also passes the alias, with "" when it is missing.
                PushManager.deleteAlias(applicationContext,
                    call.argument<Int>("sequence") ?: 0,
                    call.argument<String>("alias").orEmpty())
                result.success(true)
            }
            "sendFeedbackMessage" -> {
                // Missing taskId and messageId become "", and a missing actionId becomes 0.
                PushManager.sendFeedbackMessage(applicationContext,
                    call.argument<String>("taskId").orEmpty(),
                    call.argument<String>("messageId").orEmpty(),
                    call.argument<Int>("actionId") ?: 0)
                result.success(true)
            }
            "setBadgeNumber" -> {
                // A missing num defaults to 0.
                PushManager.setBadgeNumber(applicationContext, call.argument<Int>("num") ?: 0)
                result.success(true)
            }
            "setChannel" -> {
                PushManager.setChannel(applicationContext, call.argument<String>("channel").orEmpty())
                result.success(true)
            }
            "clearAllNotifications" -> {
                PushManager.clearAllNotifications(applicationContext)
                result.success(true)
            }
            "clearNotificationById" -> {
                // A missing notificationId defaults to 0.
                PushManager.clearNotificationById(applicationContext,
                    call.argument<Int>("notificationId") ?: 0)
                result.success(true)
            }
            "registerListener" -> {
                // The listener built here is the one that forwards push events to Dart over
                // channel.
                PushManager.registerListener(createListener())
                result.success(true)
            }
            "unregisterListener" -> {
                PushManager.unregisterListener()
                result.success(true)
            }
            "setDebug" -> {
                // A missing isDebug is read as false.
                PushManager.setDebug(call.argument<Boolean>("isDebug") ?: false)
                result.success(true)
            }
            else -> result.notImplemented()

        }
    }

    /**
     * This gives "initPush" the Activity whose Application is passed to PushManager.init.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    /**
     * Nothing happens here, so activity keeps its previous reference during a configuration
     * change.
     */
    override fun onDetachedFromActivityForConfigChanges() {
    }

    /**
     * The new binding's activity is not stored, so activity still holds the reference set in
     * onAttachedToActivity.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    }

    /**
     * After this, "initPush" calls skip PushManager.init until another activity attaches.
     */
    override fun onDetachedFromActivity() {
        activity = null
    }
}
