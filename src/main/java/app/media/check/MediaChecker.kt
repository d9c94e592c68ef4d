/*
 * Checks whether the platform MediaPlayer can open a file path, either by reporting through a
 * callback or by blocking the caller. Both entry points first filter with PathMatcher.matchesAny,
 * and a path that matches none of the listed extensions counts as playable without any probe.
 * Otherwise each check creates its own MediaPlayer. Its error and prepared listeners record the
 * outcome and release the player.
 */
package app.media.check

import android.media.MediaPlayer
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic

class MediaChecker {

    companion object Helper {
        /**
         * Suffixes that trigger a real MediaPlayer probe; a path matching none of them skips the
         * probe and is reported as valid.
         */
        private val extensions = arrayOf(
            ".mp3",
            ".aac",
            ".wav",
            ".mp4",
            ".flv",
            ".mkv",
            ".m4v",
            ".mov",
            ".avi",
            ".3gp",
        )

        /**
         * Upper bound in milliseconds that checkSync waits for a listener, so a blocking call can
         * hold its thread for about 30 seconds plus one 20 ms sleep.
         */
        const val TIMEOUT_MS: Int = 30000;

        @JvmStatic
        fun checkAsync(path: String, callback: (bool: Boolean) -> Unit) {
            if(!PathMatcher.matchesAny(path, extensions)) {
                callback(true);
                return;
            }
            val mp = MediaPlayer();
            try {
                mp.setOnErrorListener { _, i, i1 ->
                    Log.w("MediaChecker", "simpleCheck onError: $i, $i1");
                    callback(false);
                    mp.release();
                    return@setOnErrorListener false;
                };
                mp.setOnPreparedListener { _ ->
                    Log.d("MediaChecker", "simpleCheck: prepared");
                    callback(true)
                    mp.release()
                };
                mp.setDataSource(path)
                mp.prepare();
            } catch (e: Throwable) {
                e.printStackTrace();
                callback(false)
                mp.release()
            }
        }

        @JvmStatic
        fun checkSync(path: String): Boolean {
            if(!PathMatcher.matchesAny(path, extensions)) {
                return true;
            }
            val mp = MediaPlayer();
            var ret: Boolean = false
            try {
                val hasRes = AtomicBoolean(false)
                mp.setOnErrorListener { _, i, i1 ->
                    Log.w("MediaChecker", "simpleCheckSync onError: $i, $i1");
                    if(i == 1) {
                        ret = false
                    }
                    hasRes.set(true);
                    mp.release();
                    return@setOnErrorListener false;
                };
                mp.setOnPreparedListener { _ ->
                    Log.d("MediaChecker", "simpleCheckSync: prepared");
                    ret = true
                    hasRes.set(true);
                    mp.release()
                };
                mp.setDataSource(path)
                Log.d("MediaChecker", "simpleCheckSync: do prepare");
                // prepareAsync returns immediately, and the outcome arrives through the listeners
                // above, which set hasRes so the polling loop below can end.
                mp.prepareAsync();
                val startTime = System.currentTimeMillis();
                // Wait for a prepared or error callback, giving up after TIMEOUT_MS
                while (!hasRes.get()) {
                    // On timeout ret keeps its initial false, so a file that never finishes
                    // preparing is reported as not playable.
                    if(System.currentTimeMillis() - startTime > TIMEOUT_MS) {
                        Log.w("MediaChecker", "simpleCheckSync: timeout");
                        mp.release()
                        break;
                    }
                    Thread.sleep(20);
                }
            } catch (e: Throwable) {
                e.printStackTrace();
                ret = false
                mp.release()
            }
            Log.d("MediaChecker", "simpleCheckSync: ret=$ret");
            return ret
        }
    }
}
