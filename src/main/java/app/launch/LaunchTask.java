/*
 * A TimerTask that triggers the once-per-process launch report when run.
 */
package app.launch;

import java.util.TimerTask;

public final class LaunchTask extends TimerTask {

   @Override
   public void run() {
      LaunchReporter.INSTANCE.reportLaunch();
   }
}
