/*
 * Writes debug log lines only while FeedbackManager.DEBUG is true; log uses the fixed tag
 * FeedbackLogUtil.
 */
package feedback.settings;

import android.util.Log;

import com.welvalor.sdk.FeedbackManager;

public class FeedbackLog {

  public static void log(String msg) {
    logIfDebug("FeedbackLogUtil", msg);
  }

  public static void logIfDebug(String tag, String msg) {
    if (FeedbackManager.DEBUG) {
      Log.d(tag, msg);
    }
  }
}
