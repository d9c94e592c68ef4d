/*
 * Builds a ReportEvent labelled launch_app with event version 2 and null params, and hands it to
 * report with a fixed tag.
 */
package app.launch;

import kotlin.jvm.internal.Intrinsics;

public final class LaunchReporter {
   public static final LaunchReporter INSTANCE = new LaunchReporter();

   public static boolean launched;

   // Sends the launch event only once per process.
   public final synchronized void reportLaunch() {
      if (launched) {
         return;
      }
      // The flag is set before the event is built, so a call that throws later is not retried.
      launched = true;
      String label = "launch_app";
      String eventVersion = "2";
      Intrinsics.checkNotNullParameter(label, "label");
      Intrinsics.checkNotNullParameter(eventVersion, "eventVersion");

      ReportEvent reportData = new ReportEvent(label);
      reportData.eventVersion = eventVersion;
      reportData.params = null;
      reportData.report("Convert:EventReporterV2");
   }
}
