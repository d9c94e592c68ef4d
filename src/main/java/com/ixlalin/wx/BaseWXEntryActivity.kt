/*
 * Entry activity for WeChat SDK callbacks. It builds an IWXAPI with the app's WeChat app id and
 * hands each incoming intent to WxLoginRespHandler.dispatchIntent. Results come back through the
 * IWXAPIEventHandler callbacks. Every response goes to WxLoginRespHandler. Share responses are
 * also sent over the message channel as an onWxResp event. The activity finishes after any
 * response or request.
 */
package com.ixlalin.wx

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.ArrayMap
import com.ixlalin.AppConfig
import com.ixlalin.MainActivity
import com.ixlalin.MessageChannelHandler
import com.ixlalin.VisibleObserver
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import wechat.login.WxLoginRespHandler

open class BaseWXEntryActivity : Activity(), IWXAPIEventHandler {

    var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, AppConfig.Companion.getWxAppId(this), true)
        val i = intent
        api?.let {
            if (i != null) {
                // Skipped when either api or the launch intent is null; onNewIntent handles
                // intents delivered later to a reused instance.
                WxLoginRespHandler.dispatchIntent(i, this, it)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            api?.let { WxLoginRespHandler.dispatchIntent(intent, this, it) }
        }
    }

    override fun onResp(baseResp: BaseResp?) {
        WxLoginRespHandler.handleResponse(baseResp)
        if (baseResp is SendMessageToWX.Resp) {
            // The event's respCode and errorMsg are copied directly from the response's errCode
            // and errStr.
            MessageChannelHandler.sendEvent("onWxResp", ArrayMap<String, Any?>().apply {
                put("type", "SendMessageToWX")
                put("respCode", baseResp.errCode)
                put("errorMsg", baseResp.errStr)
            })
        }
        finish()
    }

    override fun onReq(req: BaseReq?) {
        // Opens MainActivity only when VisibleObserver reports no activity outside the ignored
        // BaseWXEntryActivity class, so a WeChat request still brings the user into the app.
        if (!VisibleObserver.getInstance().hasNonIgnoredActivity(listOf(BaseWXEntryActivity::class.java))) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
