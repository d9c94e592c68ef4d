/*
 * An activity that finishes itself during onCreate on every path, so launching it leaves nothing
 * on screen. On Android 8.0 it first reads two theme flags from the window's animation style.
 */
package com.pelvivia.uba

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class TransparentUbaActivity : AppCompatActivity() {

    companion object {
        /**
         * Index 0 matches windowIsTranslucent, the first entry in the attribute array below;
         * windowIsFloating is read at index 1.
         */
        const val translucentIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only on Android 8.0, a translucent or floating theme ends the activity right after
        // super.onCreate runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Android 8.0 上，透明或悬浮主题时直接结束
            var isTranslucentOrFloating = false
            try {
                val style = window.attributes.windowAnimations
                isTranslucentOrFloating = obtainStyledAttributes(
                    style, intArrayOf(
                        android.R.attr.windowIsTranslucent,
                        android.R.attr.windowIsFloating
                    )
                ).let { ta ->
                    val translucentOrFloating =
                        (ta.getBoolean(translucentIndex, false) || ta.getBoolean(1, false))
                    // The TypedArray is recycled before its result is returned.
                    ta.recycle()
                    translucentOrFloating
                }
            } catch (e: Exception) {
                // On failure the flag stays false and the code falls through to the common path,
                // which also calls super.onCreate and then finish.
                e.printStackTrace()
            }
            if (isTranslucentOrFloating) {
                super.onCreate(savedInstanceState)
                finish()
                return
            }
        }
        super.onCreate(savedInstanceState)
        finish()
    }
}
