/*
 * Bridges a Flutter MethodChannel to a user-center SDK. init2 builds the SDK configuration from a
 * string map and from login data stored on the device, and most other methods check the
 * initialized flag before they open SDK screens or call its login, profile and logout APIs.
 * Results go back two ways: a Result passed in gets one reply per call, and events such as
 * onLoginSucceed, onLogoutSucceed or onUserInfo are pushed over the same channel with
 * invokeMethod, usually as a JSON string holding ticket and passid. The state shared across calls
 * is the initialized flag and the config saved by init2, which the login screen's link callbacks
 * read to pick URLs. init2 must run first. The password, phone-code, cancel-account and SMS
 * methods skip the check and call the SDK directly.
 */
package com.galdetix.flutter_user_center

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.galdetix.flutter_user_center.webview.WebViewActivity
import com.squareup.picasso.Picasso
import com.zendevan.AutoLoginCallback
import com.zendevan.UcInitCallBack
import com.zendevan.UserAccountCancelCallback
import com.zendevan.UserCenterSDK
import com.zendevan.UserInfoChangedCallback
import com.zendevan.callback.ILoginCallBack
import com.zendevan.callback.ILoginStatusFailureCallBack
import com.zendevan.callback.UserInfoRequestCallBack
import com.zendevan.callback.UserLoginOutRequestCallBack
import com.zendevan.config.UcDefaultConfig
import com.zendevan.func.CancelAccountListener
import com.zendevan.func.LoginListener
import com.zendevan.func.SmsCaptchaListener
import com.zendevan.func.UploadAviatorListener
import com.zendevan.func.UserCenterSDKApi
import com.zendevan.library1.model.UcLoginType
import com.zendevan.library1.model.User
import com.zendevan.library1.util.DataUtil
import com.zendevan.sdk.UserCenter2345Library
import env.switcher.EnvSwitcher2
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.Result
import java.util.ArrayList
import java.util.HashMap
import jsonutils.toJson

/**
 * The channel is used only outward, for invokeMethod events. Replies to Dart calls go through the
 * Result objects the caller passes in, so each public method that takes one should answer it once.
 */
class UserCenterModule(val channel: MethodChannel) {

    /**
     * Log tag for every Log.d call in this class except the user-info dump, which logs under
     * "DEV".
     */
    private var tag: String = "UserCenterModule"

    /**
     * Set by init2 before the SDK is started and never cleared. While it is null, taps on the
     * privacy, protocol, teenager and promotion links open nothing.
     */
    private var userConfig: UserConfigData? = null

    /**
     * True from just before the SDK init call until an init failure or exception resets it. Both
     * runIfInitialized overloads read it, and init2 uses it to answer repeat calls at once.
     */
    private var initialized: Boolean = false

    /**
     * Before init2 has run, the block is dropped with only a log line.
     */
    private fun runIfInitialized(block: () -> Unit) {
        if (!this.initialized) {
            Log.d(tag, "doWithSdkInitVerify: 请先初始化SDK")
            return
        }
        block()
    }

    /**
     * Before init, this replies to the Result with error code "-1" and then lets the inner
     * overload log and drop the block, so the caller gets one reply. After init the Result is not
     * touched here, and the block itself has to answer it.
     */
    private fun runIfInitialized(result: Result, block: () -> Unit) {
        if (!this.initialized) result.error("-1", "请先初始化SDK", null)
        runIfInitialized(block)
    }

    /**
     * Opens the SDK's own login screen. Nothing is returned to the caller, and a successful login
     * is announced only through the onLoginSucceed event.
     */
    fun pushUserCenter(currentActivity: Activity) {
        runIfInitialized {
            UserCenterSDK.getInstance()
                .toLoginActivity(
                    currentActivity, true, false,
                    object : ILoginCallBack() {
                        // Stores the new tokens in the SDK first, then sends Dart only ticket and
                        // passid as a JSON string; cookie, token and sync code stay on the native
                        // side. The callback lists syncCode before ticket, while updateAccountV4
                        // takes token, sync code, ticket, cookie in that order.
                        override fun onLoginSuccessV4(
                            cookie: String,
                            tokenV4: String?,
                            syncCode: String,
                            ticket: String,
                            user: User,
                            userType: Int
                        ) {
                            // 更新账号
                            UserCenterSDK.getInstance().updateAccountV4(
                                currentActivity,
                                tokenV4,
                                syncCode,
                                ticket,
                                cookie
                            )
                            val userInfoJson = HashMap<String, Any?>()
                            userInfoJson.put("ticket", ticket)
                            userInfoJson.put("passid", user.passid)

                            channel.invokeMethod("onLoginSucceed", userInfoJson.toJson().toString())
                        }

                        // Each link callback maps one link on the login screen to a URL saved from
                        // init2's config. A missing or blank URL means the tap is only logged.
                        override fun onTeenagerLetterClick(title: String) {
                            Log.d(tag, title)
                            val teenager = userConfig?.teenager
                            if (!teenager.isNullOrBlank()) {
                                WebViewActivity.start(
                                    currentActivity,
                                    teenager,
                                    title
                                )
                            }
                        }

                        override fun onPromotionCommitmentLetterClick(title: String) {
                            Log.d(tag, title)
                            val promotionCommitmentLetter = userConfig?.promotionCommitmentLetter
                            if (!promotionCommitmentLetter.isNullOrBlank()) {
                                WebViewActivity.start(
                                    currentActivity,
                                    promotionCommitmentLetter,
                                    title
                                )
                            }
                        }

                        // Unlike the other link callbacks, this one opens the URL the SDK hands
                        // over, so it works even when init2's config has no links.
                        override fun onOperatorProtocolClick(name: String?, url: String?) {
                            Log.d(tag, "$name, $url")
                            if (!url.isNullOrBlank()) {
                                WebViewActivity.start(currentActivity, url, name)
                            }
                        }

                        override fun onProtocolClick(title: String) {
                            Log.d(tag, title)
                            val protocol = userConfig?.protocol
                            if (!protocol.isNullOrBlank()) {
                                WebViewActivity.start(currentActivity, protocol, title)
                            }
                        }

                        override fun onPrivacyClick(title: String) {
                            Log.d(tag, title)
                            val statement = userConfig?.statement
                            if (!statement.isNullOrBlank()) {
                                WebViewActivity.start(currentActivity, statement, title)
                            }
                        }

                        // Left empty, so the SDK's request to finish the host Activity has no
                        // effect here and the Flutter Activity stays open.
                        override fun toFinishHostActivity() {}
                    }
                )
        }
    }

    /**
     * Starts the SDK once and answers the Result when the SDK reports back through initResult, not
     * when this method returns.
     */
    fun init2(config: Map<String, String>, currentActivity: Activity, result: Result) {

        // Once init has started, a later call replies at once without starting the SDK again.
        if(initialized){
            result.success(true)
            return
        }
        try {
            // Every config key is optional: a missing key becomes an empty string. dev is true
            // only for the text "true" in any letter case, so "1" or "yes" leave logging off.
            val myConfig = UserConfigData(
                config["app_project_id"].orEmpty(),
                config["app_sign_key"].orEmpty(),
                config["app_aes_key"].orEmpty(),
                config["app_aes_lv"].orEmpty(),
                config["app_aliAuth_key"].orEmpty(),
                config["app_yidun_key"].orEmpty(),
                config["wx_appId"].orEmpty(),
                config["protocol"].orEmpty(),
                config["protocolContentType"].orEmpty(),
                config["statement"].orEmpty(),
                config["statementContentType"].orEmpty(),
                config["promise"].orEmpty(),
                config["promiseContentType"].orEmpty(),
                config["promotionCommitmentLetter"].orEmpty(),
                config["teenager"].orEmpty(),
                config["channel"].orEmpty(),
                config["dev"]?.toBoolean() ?: false
            )
            // Saved before the SDK starts, so the login screen's link callbacks can read the URLs
            // even if init later fails.
            userConfig = myConfig
            // Restores the V4 login data under the same preference keys that autoLogin reads, so
            // the SDK is started with the session stored earlier.
            val syncCodeV4: String? = DataUtil.getSharePreData(currentActivity, "syncCodeV4")
            val tokenV4: String? = DataUtil.getSharePreData(currentActivity, "fpV4")
            val ticketV4: String? =  DataUtil.getSharePreData(currentActivity, "ticketV4")
            //用户中心配置信息
            val uiOption = UcDefaultConfig.UiOption()
                .setButtonTextColor(Color.WHITE)
                .setNeedLoginBackIcon(true)
                .setTitleAlignLeft(false)


            Log.d(tag, "dev:" + myConfig.dev)
            val loginTypes = ArrayList<UcLoginType>()
            loginTypes.add(UcLoginType.PHONE) //手机号验证码登陆
            loginTypes.add(UcLoginType.WX) //微信登陆，需要wechatId
            //创建用户中心配置信息
            val config = UcDefaultConfig()
                .setUserCenterInfo(
                    myConfig.app_project_id,
                    myConfig.app_aes_key,
                    myConfig.app_aes_lv,
                    myConfig.app_sign_key
                )
                .setUserInfoV4("", syncCodeV4, tokenV4, ticketV4)
                .setUiOptions(uiOption) //自定义一键登录界面
                .setAppChannel(myConfig.channel)//每个app对应的渠道号
                .setLogEnable(myConfig.dev) //debug模式下开启日志输出
                .setFastVerifyEnable(false) //不使用一键登录
                .setNeedRequestPermission(false) //关闭权限检查
                .setLoginType(loginTypes)
                .setWeChatId(myConfig.wx_appId)
                .setAutoRequest(true)

            // setCaptchaId is called only for a non-blank key, so an empty app_yidun_key leaves it
            // uncalled.
            if (!myConfig.app_yidun_key.isNullOrBlank()) config.setCaptchaId(myConfig.app_yidun_key)

            //图片加载接口
            UserCenter2345Library.getInstance().addImageLoaderListener { imageView: ImageView?, url: String? -> loadImage(imageView, url) }
            UserCenterSDK.getInstance().setSaveUserProtocolStatus(false,false)
            // This flag is set as soon as init is called, not when initResult arrives, so guarded
            // methods may reach the SDK before it reports success. If anything throws or initResult
            // reports a failure, the flag is false again and init2 can be called again.
            initialized = true
            //初始化方法
            UserCenterSDK.getInstance()
                .init(
                    currentActivity.application,
                    config,
                    object : UcInitCallBack() {
                        // Code 200 is treated as success. Any other code resets the flag and goes
                        // to Dart as an error with the SDK's message. setupCallbacks runs in both
                        // cases, so the event listeners are registered even after a failed init.
                        override fun initResult(i: Int, message: String) {
                            if (i == 200) {
                                result.success(true)
                            } else {
                                initialized = false
                                result.error("error", message, null)
                            }
                            setupCallbacks()
                        }

                        override fun permissionRefused() {}
                    })
        } catch (throwable: Throwable) {
            // An exception resets the flag so a later init2 can try again, and the stack trace is
            // printed.
            initialized = false
            throwable.printStackTrace()
        }
    }

    /**
     * Opens the environment switch panel. As with other guarded methods that take no Result, a
     * call before init is only logged.
     */
    fun openEnvSettings() {
        runIfInitialized {
            EnvSwitcher2.openEnvPanel()
        }
    }

    /**
     * Replies through the callback set here, not through a return value, and also pushes the
     * outcome as an event.
     */
    fun autoLogin(result: Result, currentActivity: Activity) {
        runIfInitialized(result) {
            Log.d(tag, "autoLogin start")
            // The callback is registered before autoLogin is started, so the SDK has a listener to
            // deliver the outcome to.
            UserCenterSDK.getInstance().setAutoLoginCallback(object : AutoLoginCallback {
                // On success the Result and the onAutoLoginSucceed event carry the same JSON
                // string of ticket and passid. passid is null in it when the SDK gives no user.
                // The fresh tokens are then stored in the SDK for the next start.
                override fun autoLoginResultSuccess(code: Int, cookie: String?, syncCodeV4: String?, tokenV4: String?, ticket: String?, user: User?) {
                    val userInfoJson = HashMap<String, Any?>()
                    userInfoJson.put("ticket", ticket)
                    userInfoJson.put("passid", user?.passid)

                    val json = userInfoJson.toJson().toString()
                    result.success(json)
                    channel.invokeMethod("onAutoLoginSucceed", json)
                    // 刷新自动登录参数
                    UserCenterSDK.getInstance().updateAccountV4(currentActivity,tokenV4,syncCodeV4,ticket,cookie)
                }

                // The SDK code becomes the error code string and the message goes into the details
                // as text, so a null message shows up as "null".
                override fun autoLoginFailResult(code: Int, msg: String?) {
                    result.error(code.toString(), "fail", msg.toString())
                    channel.invokeMethod("onAutoLoginFailResult", code.toString())
                }

            })


            // Reads the cookie plus the same three keys init2 reads. The values are nullable and
            // are passed on unchecked; autoLogin takes them in the order cookie, sync code, token,
            // ticket.
            val cookie: String? = DataUtil.getSharePreData(currentActivity, "Cookie")
            val syncCodeV4: String? = DataUtil.getSharePreData(currentActivity, "syncCodeV4")
            val tokenV4: String? = DataUtil.getSharePreData(currentActivity, "fpV4")
            val ticketV4: String? = DataUtil.getSharePreData(currentActivity, "ticketV4")
            UserCenterSDK.getInstance().autoLogin(currentActivity,cookie,syncCodeV4,tokenV4,ticketV4)
        }
    }

    fun toBindPhoneApi() {
        runIfInitialized {

        }
    }

    /**
     * Answers with the profile as a JSON string and sends the same string as the onUserInfo event.
     */
    fun getUserInfo(result: Result) {
        runIfInitialized(result) {
            UserCenterSDK.getInstance().requestUserInfoV4(object : UserInfoRequestCallBack {
                // The error reply uses the SDK code as a string, with the message as both message
                // and details.
                override fun onFail(code: Int, message: String) {
                    result.error(code.toString(), message, message)
                }

                override fun onSuccess(user: User) {
                    // Any exception while filling the map or serialising it becomes an error reply
                    // with code "-1", so that failure still answers the Result.
                    try {
                        val userInfoJson = HashMap<String, Any>()
                        userInfoJson.put("avatar", user.avatar)
                        userInfoJson.put("email", user.email)
                        userInfoJson.put("email_status", user.email_status)
                        userInfoJson.put("extra", user.extra)
                        userInfoJson.put("gender", user.gender)
                        userInfoJson.put("gid", user.gid)
                        userInfoJson.put("nickname", user.nickname)
                        // Only passid is turned into a string here. The login methods put passid
                        // into their JSON as the SDK gives it.
                        userInfoJson.put("passid", user.passid.toString())
                        userInfoJson.put("phone", user.phone)
                        userInfoJson.put("phone_redundancy", user.phone_redundancy)
                        userInfoJson.put("regIp", user.regIp)
                        userInfoJson.put("regTime", user.regTime)
                        userInfoJson.put("uid", user.uid)
                        userInfoJson.put("userType", user.userType)
                        userInfoJson.put("username", user.username)
                        userInfoJson.put("code", user.code)
                       val re = userInfoJson.toJson().toString()
                        // Logs the whole profile JSON under the tag "DEV".
                        Log.d("DEV",re)
                        result.success(re)
                        channel.invokeMethod("onUserInfo", re)
                    } catch (e: Exception) {
                        result.error("-1", e.message, e.message)
                    }
                }
            })
        }
    }

    fun logout(result: Result) {
        runIfInitialized(result) {
            UserCenterSDK.getInstance().loginOut(object: UserLoginOutRequestCallBack {
                override fun onFail(errorCode: Int, message: String?) {
                    result.error(errorCode.toString(), message, message)
                }

                // Logs out on the server side first. Only when the SDK reports success is the
                // local session cleared with signOut, the Result answered true and onLogoutSucceed
                // sent.
                override fun onResult(success: Boolean) {
                    if(success){
                        UserCenterSDK.getInstance().signOut()
                        result.success(true)
                        channel.invokeMethod("onLogoutSucceed", null)
                    }else {
                        // A false result without an SDK error becomes error code "-1".
                        result.error("-1", "fail", null)
                    }
                }
            })
        }
    }

    /**
     * Registers the SDK listeners that turn account changes into channel events. It is called from
     * initResult whatever the init outcome.
     */
    private fun setupCallbacks() {
        //数据监听
        UserCenterSDK.getInstance().setUserInfoChangedCallback(object : UserInfoChangedCallback {
            override fun onPasswordChanged() {
                channel.invokeMethod("onPasswordChanged", null)
            }

            override fun onAvatarChanged() {
                channel.invokeMethod("onAvatarChanged", null)
            }

            // The change events carry no arguments. The new nickname, phone and email given by the
            // SDK are not forwarded, so Dart has to call getUserInfo to read them.
            override fun onNicknameChanged(newNickname: String) {
                channel.invokeMethod("onNicknameChanged", null)
            }

            override fun onPhoneChanged(newPhone: String) {
                channel.invokeMethod("onPhoneChanged", null)
            }

            override fun onEmailChanged(newEmail: String) {
                channel.invokeMethod("onEmailChanged", null)
            }

        })


        // Sends the same onLogoffSucceed event name that cancelAccount sends on success.
        UserCenterSDK.getInstance().setAccountCallback(object : UserAccountCancelCallback {
            override fun onAccountCancel() {
                channel.invokeMethod("onLogoffSucceed", null)
            }
        })

        //登录失效广播
        UserCenterSDK.getInstance().setLoginStatusFailureCallBack(object : ILoginStatusFailureCallBack {
            // Clears the local session with signOut first, then tells Dart with
            // onLoginStatusFailure. The code and message are not forwarded.
            override fun onStatusFailure(code: Int, msg: String?) {
                UserCenterSDK.getInstance().signOut()
                channel.invokeMethod("onLoginStatusFailure", null)
            }
        })
    }

    fun toModifyNicknameApi() {
        runIfInitialized {

        }
    }

    /**
     * These push methods only open SDK screens and take no Result, so nothing is answered to the
     * caller. Any change the SDK reports reaches Dart only through the listeners set in
     * setupCallbacks.
     */
    fun pushUpdateNickname() {
        runIfInitialized {
            //调用修改昵称页面
            UserCenterSDK.getInstance().toModifyNicknameActivity()
        }
    }

    fun pushUpdateHeadImg(currentActivity: Activity) {
        runIfInitialized {
            //调用修改头像页面
            UserCenterSDK.getInstance().toChangeAvatar(currentActivity, "")
        }
    }

    fun toModifyAviatorApi() {
        runIfInitialized {
            // Both upload callbacks are empty, so neither success nor failure reaches Dart.
            UserCenterSDKApi.get()
                .toModifyAviatorApi("", object : UploadAviatorListener {
                    override fun onSuccess(oldAviatar: String?, newAviator: String?) {}
                    override fun onFail(code: Int, error: String?) {}
                })
        }
    }

    fun pushUpdatePassword() {
        runIfInitialized {
            //调用修改密码页面
            UserCenterSDK.getInstance().toChangePasswordActivity()
        }
    }

    fun pushBondedEmail(currentActivity: Activity) {
        runIfInitialized {
            //调用绑定邮箱页面
            UserCenterSDK.getInstance().toBindEmailActivity(currentActivity)
        }
    }

    fun pushBondedPhone(currentActivity: Activity) {
        runIfInitialized {
            //调用绑定手机页面
            UserCenterSDK.getInstance().toBindPhoneActivity(currentActivity)
        }
    }

    fun pushLogoutForAll() {
        runIfInitialized {
            UserCenterSDK.getInstance().toAllAccountActivity()
        }
    }

    /**
     * Makes the same call as pushBondedEmail.
     */
    fun pushNewBondedEmail(currentActivity: Activity) {
        runIfInitialized {
            //调用绑定邮箱页面
            UserCenterSDK.getInstance().toBindEmailActivity(currentActivity)
        }
    }

    /**
     * Opens the single-account cancel screen, unlike the all-accounts screen opened by the two
     * other logout methods.
     */
    fun pushLogoutForSingle() {
        runIfInitialized {
            //调用注销页面
            UserCenterSDK.getInstance().toCancelAccountActivity()
        }
    }

    /**
     * Opens the same SDK screen as pushLogoutForAll.
     */
    fun pushLogoutForUnion() {
        runIfInitialized {
            //调用联合注销页面
            UserCenterSDK.getInstance().toAllAccountActivity()
        }
    }

    /**
     * Not guarded by runIfInitialized. currentActivity must be a FragmentActivity, or the cast
     * throws a ClassCastException before the SDK is called. The "single" mode and the code are
     * passed as given.
     */
    fun cancelAccount(currentActivity: Activity, verifyCode: String, result: Result) {
        UserCenterSDKApi.get()
            .cancelAccountByPhone(currentActivity as FragmentActivity, "single", verifyCode,
                object : CancelAccountListener {
                    // Success is answered true and also announced as onLogoffSucceed.
                    override fun cancelAccountSuccess() {
                        result.success(true)
                        channel.invokeMethod("onLogoffSucceed", null)
                    }

                    override fun onCancelAccountFailed(code: Int, error: String?) {
                        result.error(code.toString(), error, error)
                    }
                })
    }

    fun sendPhoneLoginCode(currentActivity: Activity, mobile: String, result: Result) {
        //mobile：要登录的手机号
        var flag = false
        // No init check is made here, and currentActivity must be a FragmentActivity for the cast
        // to succeed.
        UserCenterSDKApi.get()
            .sendCodeForPhoneLogin(
                currentActivity as FragmentActivity, mobile,
                object : SmsCaptchaListener {
                    override fun onSendCodeSuccess() {
                        if (!flag) {
                            flag = true
                            result.success(true)
                        }
                    }

                    override fun onSendFail(code: Int, msg: String?) {
                        if (!flag) {
                            flag = true
                            result.error(code.toString(), msg, msg)
                        }
                    }
                })
    }

    fun sendLogOffCode(currentActivity: Activity, result: Result){
        // Same one-reply guard as in sendPhoneLoginCode, with the same FragmentActivity cast and
        // no init check.
        var flag = false;
        UserCenterSDKApi.get().sendLogOffCodeForSdk(currentActivity as FragmentActivity, object :SmsCaptchaListener{
            override fun onSendCodeSuccess() {
                if(!flag){
                    flag = true
                    result.success(true)
                }
            }

            override fun onSendFail(code: Int, msg: String?) {
                if(!flag){
                    flag = true
                    result.error(code.toString(), msg, msg)
                }
            }

        })
    }

    /**
     * Not guarded by runIfInitialized, and the cast needs a FragmentActivity. Username and
     * password are passed straight to the SDK.
     */
    fun loginByPassword(currentActivity: Activity, username: String, password: String, result: Result) {
        UserCenterSDKApi.get()
            .loginByPwd(currentActivity as FragmentActivity, username, password,
                object : LoginListener {
                    override fun onLoginSuccess(
                        cookie: String?,
                        tokenV4: String?,
                        syncCodeV4: String?,
                        ticket: String?,
                        user: User?,
                        userType: Int
                    ) {
                        //更新账号
                        UserCenterSDK.getInstance().updateAccountV4(
                            currentActivity,
                            tokenV4,
                            syncCodeV4,
                            ticket,
                            cookie
                        )
                        // updateAccountV4 above runs even when ticket or user is null; only the
                        // reply depends on both being present. With both present, the Result and
                        // onLoginSucceed get the same JSON, serialised twice.
                        val userInfoJson = HashMap<String, Any?>()
                        if (ticket != null && user != null) {
                            userInfoJson.put("ticket", ticket)
                            userInfoJson.put("passid", user.passid)
                          val s = userInfoJson.toJson().toString()

                            result.success(s)
                            channel.invokeMethod("onLoginSucceed", userInfoJson.toJson().toString())
                        } else {
                            result.error("-1", "fail", "ticket == null || user == null")
                        }
                    }

                    // The error message is always "fail", with the SDK text in the details.
                    // onLoginFailed gets the raw message, which can be null.
                    override fun onLoginFailed(code: Int, msg: String?) {
                        result.error(code.toString(), "fail", msg.toString())
                        channel.invokeMethod("onLoginFailed", msg)
                    }
                })
    }

    /**
     * Phone-code login, not guarded by runIfInitialized. mobile and verifyCode go to the SDK
     * without an Activity, which is used here only to store the tokens after success.
     */
    fun loginByPhone(
        currentActivity: Activity,
        mobile: String,
        verifyCode: String,
        result: Result
    ) {
        //verifyCode：验证码
        UserCenterSDKApi.get()
            .loginByPhone(mobile, verifyCode, object : LoginListener {
                override fun onLoginSuccess(
                    cookie: String?,
                    tokenV4: String?,
                    syncCodeV4: String?,
                    ticket: String?,
                    user: User?,
                    userType: Int
                ) {
                    //更新账号
                    UserCenterSDK.getInstance().updateAccountV4(
                        currentActivity,
                        tokenV4,
                        syncCodeV4,
                        ticket,
                        cookie
                    )
                    // Same reply rules as loginByPassword: a success reply needs both ticket and
                    // user.
                    val userInfoJson = HashMap<String, Any?>()
                    if (ticket != null && user != null) {
                        userInfoJson.put("ticket", ticket)
                        userInfoJson.put("passid", user.passid)
                       val s = userInfoJson.toJson().toString()

                        result.success(s)
                        channel.invokeMethod("onLoginSucceed", userInfoJson.toJson().toString())
                    } else {
                        result.error("-1", "fail", "ticket == null || user == null")
                    }
                }

                override fun onLoginFailed(code: Int, msg: String?) {
                    result.error(code.toString(), "fail", msg.toString())
                    channel.invokeMethod("onLoginFailed", msg)
                }
            })
    }

    fun loginByWx(currentActivity: Activity,wxCode: String?, result: Result) {
        runIfInitialized(result) {

            Log.d(tag, "loginByWx wxCode:$wxCode")
            // Unlike the password and phone logins, this path is guarded by runIfInitialized, so
            // before init the Result gets an error reply.
            UserCenterSDKApi.get().loginByWx(
                currentActivity,
                wxCode,
                object : LoginListener {
                    // Success and failure handling match loginByPassword, including storing the
                    // tokens before the null check.
                    override fun onLoginSuccess(
                        cookie: String?,
                        tokenV4: String?,
                        syncCodeV4: String?,
                        ticket: String?,
                        user: User?,
                        userType: Int
                    ) {
                        //更新账号
                        UserCenterSDK.getInstance().updateAccountV4(
                            currentActivity,
                            tokenV4,
                            syncCodeV4,
                            ticket,
                            cookie
                        )
                        val userInfoJson = HashMap<String, Any?>()
                        if (ticket != null && user != null) {
                            userInfoJson.put("ticket", ticket)
                            userInfoJson.put("passid", user.passid)

                            val str = userInfoJson.toJson().toString()

                            result.success(str)
                            channel.invokeMethod("onLoginSucceed", userInfoJson.toJson().toString())
                        } else {
                            result.error("-1", "fail", "ticket == null || user == null")
                        }
                    }

                    override fun onLoginFailed(code: Int, msg: String?) {
                        result.error(code.toString(), "fail", msg.toString())
                        channel.invokeMethod("onLoginFailed", msg)
                    }
                }
            )
        }
    }

    companion object {
        /**
         * Kept in the companion so the image-loader lambda registered in init2 can call it without
         * an instance. Picasso loads the URL into the given view.
         */
        fun loadImage(simpleDraweeView: ImageView?, url: String?) {
            Picasso.get().load(url)
                .into(simpleDraweeView)
        }
    }
}
