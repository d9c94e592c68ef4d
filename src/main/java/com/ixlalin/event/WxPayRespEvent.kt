/*
 * Carries a single mutable payment response code as a data class.
 */
package com.ixlalin.event

import com.lib.base.annotation.NotProguard

@NotProguard
data class WxPayRespEvent(var respCode: Int)
