/*
 * An empty subclass, so all behaviour comes from BaseWXPayEntryActivity.
 */
package com.rentenia.healing.healo.wxapi

import com.ixlalin.wx.BaseWXPayEntryActivity

class WXPayEntryActivity : BaseWXPayEntryActivity() {
}
