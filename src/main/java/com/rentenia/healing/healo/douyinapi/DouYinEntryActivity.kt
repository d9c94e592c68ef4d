/*
 * Activity that receives callbacks from the Douyin open SDK. onCreate builds the API client and
 * passes the launching intent to handleIntent, which calls back onReq, onResp or onErrorIntent on
 * this same object. For share responses (type 4), the error code, sub-code and message are logged
 * and sent to MessageChannelHandler as an "onDouYinShareResp" event. Each response then closes the
 * activity, while onErrorIntent only logs.
 */
package com.rentenia.healing.healo.douyinapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.ArrayMap
import android.util.Log
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.ixlalin.MessageChannelHandler
import com.lib.base.util.ktx.finishClean
import com.bytedance.sdk.open.aweme.common.model.BaseReq as BaseRequest
import com.bytedance.sdk.open.aweme.common.model.BaseResp as BaseResponse
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory

class DouYinEntryActivity : Activity(), IApiEventHandler {

    var api: DouYinOpenApi? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The client is stored in api, which stays null until this line, so later calls use safe
        // access.
        api = DouYinOpenApiFactory.create(this)

        // 解析 Intent
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseRequest?) {

    }

    override fun onResp(resp: BaseResponse?) {
        // type 4: share response
        if (resp?.type == 4) {
            val response = resp as Share.Response
            Log.w("DouYinEntryActivity", "分享失败, errorCode: ${response.errorCode}, subErrorCode: ${response.subErrorCode}, errorMsg: ${response.errorMsg}")
            MessageChannelHandler.sendEvent("onDouYinShareResp", ArrayMap<String, Any?>().apply {
                put("errorCode", response.errorCode)
                put("subErrorCode", response.subErrorCode)
                put("errorMsg", response.errorMsg)
            })
        }
        // Runs for every response type, share or not, so each response closes this activity.
        finishClean()
    }

    override fun onErrorIntent(intent: Intent?) {
        Log.w("DouYinEntryActivity", "onErrorIntent: $intent")
    }
}
