/*
 * Entry activity for WeChat payment callbacks. It creates an IWXAPI and lets handleIntent parse
 * both the launch intent and any new intent, and results arrive in onResp. Only responses of type
 * COMMAND_PAY_BY_WX are sent over the message channel, as an onWxPayResp event with respCode and
 * errorMsg. Requests are only logged. The activity finishes after every response, and also in
 * onCreate if creating the API or handling the intent throws.
 */
package com.ixlalin.wx

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.ArrayMap
import android.util.Log
import com.ixlalin.AppConfig
import com.ixlalin.MessageChannelHandler
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

open class BaseWXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private val tag: String = "BaseWXPayEntryActivity"

    var api : IWXAPI? = null

    private fun notifyPayResult(baseResp: BaseResp) {
        MessageChannelHandler.sendEvent("onWxPayResp", ArrayMap<String, Any?>().apply {
            put("respCode", baseResp.errCode)
            put("errorMsg", baseResp.errStr)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(tag, "onCreate: $this")
        try {
            api = WXAPIFactory.createWXAPI(this, AppConfig.Companion.getWxAppId(this), true)
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.i(tag, "onNewIntent: $this, $intent")
        // Stores the new intent so a later getIntent returns it; an exception while handling it is
        // only printed, and the activity stays open.
        setIntent(intent)
        try {
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReq(req: BaseReq?) {
        Log.i(tag, "onReq: $this, $req")
    }

    override fun onResp(resp: BaseResp?) {
        Log.i(tag, "onResp: $this, $resp")
        // Null responses and other command types send no event but still finish the activity.
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d(tag, "onPayFinish, $this, errCode = ${resp.errCode}")
            notifyPayResult(resp)
        }
        finish()
    }
}
