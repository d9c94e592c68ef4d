/*
 * Bound service that hands each binding client the same UbaServiceBinder instance kept in its
 * field.
 */
package com.pelvivia.uba.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class UbaService : Service() {

    @JvmField
    val binder = UbaServiceBinder()

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }
}
