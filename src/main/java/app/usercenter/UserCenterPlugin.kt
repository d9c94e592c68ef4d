/*
 * Routes calls from the Flutter channel "flutter_user_center" to a UserCenterModule, which is also
 * given the channel when it is built. onAttachedToEngine stores the application context, registers
 * this object as the handler and creates the module. Attach and reattach store the current
 * Activity, while the two detach callbacks leave it unchanged, so the last Activity stays in place
 * until a new one replaces it. onMethodCall matches call.method against the method-name
 * properties. Depending on the branch, it checks the arguments, passes the Activity and the Result
 * to the module, or replies itself.
 */
package app.usercenter

import android.app.Activity
import android.content.Context
import android.os.Build
import com.galdetix.flutter_user_center.UserCenterModule
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** UserCenterPlugin */
class UserCenterPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  /**
   * Assigned in onAttachedToActivity and onReattachedToActivityForConfigChanges; any branch that
   * reads it before an Activity is attached
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var activity : Activity
  private lateinit var context : Context
  private lateinit var module: UserCenterModule

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  /**
   * The activity is not cleared here, so it keeps pointing at the previous Activity until
   * reattachment replaces it.
   */
  override fun onDetachedFromActivityForConfigChanges() {
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  override fun onDetachedFromActivity() {
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    context = flutterPluginBinding.applicationContext
    val messager = flutterPluginBinding.binaryMessenger
    channel = MethodChannel(messager, "flutter_user_center")
    channel.setMethodCallHandler(this)
    module = UserCenterModule(channel)
  }

  /**
   * These are non-const vals, so the when branches in onMethodCall compare call.method to them by
   * equality at run time.
   */
  val initConfigMethod = "initUserCenterConfig"
  val openLoginMethod = "openUserCenterLogin"
  val getUserInfoMethod = "getUserInfo"
  val logoutMethod = "logout"
  val autoLoginMethod = "autoLogin"
  val pushUpdatePasswordMethod = "pushUpdatePassword"
  val pushBondedEmailMethod = "pushBondedEmail"
  val pushNewBondedEmailMethod = "pushNewBondedEmail"
  val pushBondedPhoneMethod = "pushBondedPhone"
  val pushUpdateNicknameMethod = "pushUpdateNickname"
  val pushLogoutSingleMethod = "pushLogoutForSingle"
  val pushLogoutAllMethod = "pushLogoutForAll"
  val pushLogoutUnionMethod = "pushLogoutForUnion"
  val pushUpdateHeadImgMethod = "pushUpdateHeadImg"
  val sendPhoneLoginCodeMethod = "sendCodeForPhoneLogin"
  val loginByPhoneMethod = "loginByPhone"
  val loginByWxMethod = "loginByWx"
  val loginByAccountMethod = "loginByAccount"
  val sendLogOffCodeMethod = "sendCodeForPhoneLogOff"
  val logOffMethod = "logOff"
  val openEnvSettingsMethod = "openEnvSettings"
  val toModifyAviatorApiMethod = "toModifyAviatorApi"
  val toBindPhoneApiMethod = "toBindPhoneApi"
  val toModifyNicknameApiMethod = "toModifyNicknameApi"
  val closeVerifyCodeViewMethod = "closeVerifyCodeView"

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "getPlatformVersion" -> {
        // Returns text such as "Android 13", built from Build.VERSION.RELEASE.
        result.success("Android ${Build.VERSION.RELEASE}")
      }

      initConfigMethod -> {
        // The safe cast yields null for null arguments and for anything that is not a map, and
        // those cases take the else branch.
        val args = call.arguments as? Map<*, *>
        if (args != null) {
          val dic = mutableMapOf<String, String>()
          // Every entry must map a String to a String. At the first entry that does not, such as
          // key "port" with value 8080, the handler replies with an error naming that key and
          // returns before init2 is called.
          for ((key, value) in args) {
            if (key is String && value is String) {
              dic[key] = value
            } else {
              result.error("error", "Invalid argument type key:$key", null);
              return
            }
          }
          module.init2(dic, activity, result)
        } else {
          // 处理参数类型不匹配的情况
          result.error("error", "Invalid arguments", null);
        }
      }
      openLoginMethod -> {
        module.pushUserCenter(activity)
        // Replies "ok" as soon as pushUserCenter returns, without waiting on the module.
        result.success("ok");
      }
      getUserInfoMethod -> {
        module.getUserInfo(result)
      }
      logoutMethod -> {
        module.logout(result)
      }
      autoLoginMethod -> {
        module.autoLogin(result, activity)
      }
      pushUpdatePasswordMethod -> {
        module.pushUpdatePassword()
      }
      pushBondedEmailMethod -> {
        module.pushBondedEmail(activity)
      }
      pushNewBondedEmailMethod -> {
        module.pushNewBondedEmail(activity)
      }
      pushBondedPhoneMethod -> {
        module.pushBondedPhone(activity)
      }
      pushUpdateNicknameMethod -> {
        module.pushUpdateNickname()
      }
      pushLogoutSingleMethod -> {
        module.pushLogoutForSingle()
      }
      pushLogoutAllMethod -> {
        module.pushLogoutForAll()
      }
      pushLogoutUnionMethod -> {
        module.pushLogoutForUnion()
      }
      pushUpdateHeadImgMethod -> {
        module.pushUpdateHeadImg(activity)
      }
      sendPhoneLoginCodeMethod -> {
        // The module is called only when "phone" is present as a String.
        val phone = call.argument<String>("phone")
        if (phone != null) {
          module.sendPhoneLoginCode(activity, phone, result)
        }
      }
      loginByPhoneMethod -> {
        val mobile = call.argument<String>("mobile")
        val verifyCode = call.argument<String>("verifyCode")
        // Both "mobile" and "verifyCode" must be present before loginByPhone is called.
        if (mobile != null && verifyCode != null) {
          module.loginByPhone(activity, mobile, verifyCode, result)
        }
      }
      loginByWxMethod -> {
        // Unlike the other login branches, "code" is forwarded even when it is null.
        val code = call.argument<String>("code")
        module.loginByWx(activity, code, result)
      }
      loginByAccountMethod -> {
        val userName = call.argument<String>("userName")
        val password = call.argument<String>("password")
        // Both "userName" and "password" must be present before loginByPassword is called.
        if (userName != null && password != null) {
          module.loginByPassword(activity, userName, password, result)
        }
      }
      sendLogOffCodeMethod -> {
        // No call arguments are read; only the Activity and the Result are passed on.
        module.sendLogOffCode(activity, result)
      }
      logOffMethod -> {
        val verifyCode = call.argument<String>("verifyCode")
        // cancelAccount is reached only when "verifyCode" is present.
        if (verifyCode != null) {
          module.cancelAccount(activity, verifyCode, result)
        }
      }
      openEnvSettingsMethod -> {
        module.openEnvSettings()
      }
      toModifyAviatorApiMethod -> {
        module.toModifyAviatorApi()
      }
      toBindPhoneApiMethod -> {
        module.toBindPhoneApi()
      }
      toModifyNicknameApiMethod -> {
        module.toModifyNicknameApi()
      }
      closeVerifyCodeViewMethod -> {
        // Replies true without calling the module.
        result.success(true);
      }
      else -> {
        // Any name that matches no branch, including a misspelled one, ends here.
        result.notImplemented()
      }
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Only unregisters the handler; the module and the stored Activity keep their references.
    channel.setMethodCallHandler(null)
  }
}
