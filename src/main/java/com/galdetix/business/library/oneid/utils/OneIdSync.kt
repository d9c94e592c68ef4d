package com.galdetix.business.library.oneid.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * desc   : 异步执行线程池
 */
object OneIdSync {
    private val executor: ExecutorService

    init {
        // A cached pool reuses idle threads or starts new ones, so tasks never queue.
        executor = Executors.newCachedThreadPool()
    }

    fun execute(runnable: Runnable) {
        // Exceptions from runnable are caught and printed, since the returned Future is dropped.
        executor.submit {
            try {
                runnable.run()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
