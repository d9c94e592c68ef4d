package com.galdetix.business.library.oneid.utils

import android.os.Build

object OneIdSysApi {
    /**
     * Whether the device runs the given API level or a later one.
     */
    fun isSdkAtLeast(level: Int): Boolean = Build.VERSION.SDK_INT >= level
}
