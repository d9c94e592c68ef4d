/*
 * The activity finishes itself in onCreate, so launching it shows nothing of its own.
 */
package com.ixlalin

import android.os.Bundle
import com.lib.base.actiivty.BaseActivity

class TransActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }

}
