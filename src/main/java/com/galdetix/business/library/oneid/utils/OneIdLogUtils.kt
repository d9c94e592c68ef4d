/*
 * Writes to the Android log under tags that start with "OneIdLog", splitting messages longer than
 * 1024 characters into pieces. Debug and warning output depends on logEnabled, while error output
 * is written regardless. Every public entry point goes through logChunked and then logRaw, which
 * maps the level number to a Log method.
 */
package com.galdetix.business.library.oneid.utils

import android.util.Log
import kotlin.math.floor
import kotlin.math.min

object OneIdLogUtils {

    private const val TAG = "OneIdLog"
    /**
     * Gates only debug and warning output; errors are logged even when this is false.
     */
    var logEnabled = false

    private const val MAX_CHUNK_LENGTH = 1024
    private const val LEVEL_INFO = 1
    private const val LEVEL_WARN = 2
    const val LEVEL_ERROR = 3

    fun logDebug(msg: String) {
        logDebugWithTag("", msg)
    }

    // 按等级输出，超长时分段
    fun logChunked(s: String, level: Int, tag: String?) {
        when {
            // Example: a 2,500-character message gives 2 full pieces plus 1 for the 452-character
            // remainder, so 3 pieces (0–1024, 1024–2048, 2048–2500) followed by a CRLF entry;
            // exactly 2,048 characters gives 2 pieces.
            s.length > MAX_CHUNK_LENGTH -> {
                // 字符串分组
                val chunkCount =
                    floor((s.length / MAX_CHUNK_LENGTH).toDouble()) + if ((s.length.toDouble() - floor(
                            (s.length / MAX_CHUNK_LENGTH).toDouble()
                        ) * MAX_CHUNK_LENGTH.toDouble()) % MAX_CHUNK_LENGTH.toDouble() > 0.0
                    )1 else 0

                (0 until chunkCount.toInt()).forEach { i ->
                    val startIndex = i * MAX_CHUNK_LENGTH
                    // min keeps the last, shorter piece inside the string.
                    val endIndex = min((i + 1) * MAX_CHUNK_LENGTH, s.length)
                    val substring = s.substring(startIndex, endIndex)
                    logRaw(substring, level, tag)
                }

                // 最后换行
                logRaw("\r\n", level, tag)
            }
            else -> logRaw(s, level, tag)
        }
    }

    private fun logRaw(s: String, i: Int, s1: String?) {
        // An empty tag yields plain "OneIdLog"; the tag "net" yields "OneIdLog-net".
        val str = TAG + if (s1 != "") "-$s1" else ""
        // Level 0 is debug; any value outside 0–3 goes to Log.wtf.
        when (i) {
            0 -> Log.d(str, s)
            LEVEL_INFO -> Log.i(str, s)
            LEVEL_WARN -> Log.w(str, s)
            LEVEL_ERROR -> Log.e(str, s)

            else -> Log.wtf(str, s)
        }
    }

    fun logDebugWithTag(tag: String?, msg: String) {
        when {
            !logEnabled -> return

            else -> logChunked(msg, 0, tag)
        }
    }

    fun logErrorWithTag(tag: String?, msg: String) {
        logChunked(msg, LEVEL_ERROR, tag)
    }

    fun logWarnWithTag(tag: String, msg: String) {
        when{
            !logEnabled -> return
            else -> logChunked(msg, LEVEL_WARN, tag)
        }
    }

    /**
     * Member extension that logs its receiver as an error with no extra tag; it is callable only
     * where OneIdLogUtils members are in scope.
     */
    fun String.logError() {
        logChunked(this, LEVEL_ERROR, "")
    }
}
