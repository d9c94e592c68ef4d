/*
 * An empty subclass, so all behaviour comes from BaseWXEntryActivity.
 */
package com.rentenia.healing.healo.wxapi

import com.ixlalin.wx.BaseWXEntryActivity

class WXEntryActivity : BaseWXEntryActivity() {
}
