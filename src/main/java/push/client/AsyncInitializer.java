/*
 * Sends a once-a-day status report on a background thread: the task runs on AsyncExecutor, reports
 * switch, client and app status via StatusReporter when a report is due, records the time in
 * PushPrefs and logs how long it took.
 */
package push.client;

import android.app.Application;
import android.text.format.DateUtils;

import pushcore.StatusReporter;
import pushutil.AsyncExecutor;
import pushutil.PushPrefs;
import pushutil.ThreadUtils;

public class AsyncInitializer {
    public static final String TAG = "AsyncInit";

    public static void start(Application application) {
        AsyncExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final long startTime = System.currentTimeMillis();
                Thread.currentThread().setName("async-init");
                // 状态上报
                final long lastTime = PushPrefs.getLong("switch_status_report_time", 0L);
                long curTime = System.currentTimeMillis();
                ThreadUtils.debug(TAG + "async onStatusReport lastTime:" + lastTime + " curTime:" + curTime);
                // A report is due only if the stored time isn't today and is earlier than now; the
                // default 0 passes both checks, while a stored time ahead of the clock blocks
                // reports until the clock passes it.
                if (!DateUtils.isToday(lastTime) && curTime > lastTime) {
                    StatusReporter.reportSwitchStatus(application);
                    StatusReporter.reportClientStatus(application);
                    StatusReporter.reportAppStatus(application);
                    PushPrefs.putLong("switch_status_report_time", curTime);
                }

                ThreadUtils.info(TAG + "app-async-launcher take:" + (System.currentTimeMillis() - startTime));
            }
        });
    }
}
