/*
 * Lazily created singleton whose mutable fields carry the context, the initialized flag and the
 * config that OneIdConfigHelper reads before building a request.
 */
package com.galdetix.business.library.oneid

import android.content.Context

class OneIdHelper {
    companion object {
        private val mInstance: Lazy<OneIdHelper> =
            lazy {
                OneIdHelper()
            }

        fun getInstance(): OneIdHelper = mInstance.value
    }

    var context: Context? = null
    var initialized: Boolean = false
    var cachedValue: String? = null
    var config: OneIdConfig? = null

    private constructor()
}
