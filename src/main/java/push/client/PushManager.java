/*
 * Holds the process-wide push state in a lazily created singleton: the Application, message
 * listener, client id, pass id and the debug, alarm and statistic flags. init4 wires everything up
 * once an Application is given, starting the SDK and client proxy, a connectivity receiver,
 * statistics submission in the main process and the asynchronous daily report. Fields are plain
 * and public with no locking, so only the instance reference itself is published with volatile
 * semantics.
 */
package push.client;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.galdetix.push.common.interfaces.IPushClient;
import com.galdetix.push.common.interfaces.IPushMessageListener;
import com.galdetix.push.common.receiver.MNetChangeReceiver;
import com.galdetix.push.common.sdk.PushClientProxy;

import java.util.List;

import pushcore.PushSdk;

import pushutil.PushIds;
import pushutil.ThreadUtils;

public class PushManager {
    /**
     * 重试间隔
     */
    public static final long SUBMIT_INTERVAL_MS = 15 * 1000;
    /**
     * 重试超时
     */
    public static final long SUBMIT_TIMEOUT_MS = 60 * 1000;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    public static volatile PushManager instance;
    public boolean debug = false;
    public boolean initialized = false;
    public Application application;
    public IPushMessageListener messageListener;
    public boolean statisticEnabled = true;
    public boolean alarmEnabled = true;
    public String clientId;

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init4(Application application) {
        if (application == null) {
            return;
        }
        // initialized turns true only after every step has returned; a Throwable from any step is
        // swallowed, leaving it false even though earlier steps, such as registering the receiver,
        // may already have run.
        try {
            //初始化sdk
            PushSdk.init(application, "4.7", 40700);
            // The field has to be set before registerNetReceiver runs, since that method reads it
            // rather than taking a parameter.
            this.application = application;
            getClientProxy().init(this.application);
            //注册网络变化监听
            registerNetReceiver();
            //初始化推送统计
            initPushStatistics(this.application);
            //异步初始化
            AsyncInitializer.start(this.application);
            initialized = true;
            ThreadUtils.debug("init: sdk version is 4.7");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取中间件上下文
     */
    public Application getApplication() {
        return application;
    }

    /**
     * 获取消息监听器
     */
    public IPushMessageListener getMessageListener() {
        return messageListener;
    }

    public String getClientId() {
        return clientId;
    }

    public IPushClient getPushClient() {
        return getClientProxy();
    }

    /**
     * 得到当前App的进程名
     */
    public final String getProcessName(Context context) {
        try {
            if (context == null) {
                return null;
            }
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            if (am == null) {
                return null;
            }
            List<ActivityManager.RunningAppProcessInfo> listInfo = am.getRunningAppProcesses();
            if (listInfo == null) {
                return null;
            }
            // Matches the entry whose pid equals this process's pid; entries with a null name are
            // skipped, and null comes back when none matches or the lookup throws.
            for (ActivityManager.RunningAppProcessInfo aListInfo : listInfo) {
                if (aListInfo == null) {
                    continue;
                }
                if (aListInfo.pid == android.os.Process.myPid()) {
                    if (aListInfo.processName != null) {
                        return aListInfo.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public PushClientProxy clientProxy = null;

    /**
     * Built on first use and then reused, so getPushClient, init4 and setDebug2 all act on the
     * same proxy.
     */
    public PushClientProxy getClientProxy() {
        if (clientProxy == null) {
            clientProxy = new PushClientProxy();
        }
        return clientProxy;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isAlarmEnabled() {
        return alarmEnabled;
    }

    public boolean isStatisticEnabled() {
        return statisticEnabled;
    }

    public void setMessageListener(IPushMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * 注册网络变化监听
     */
    public final void registerNetReceiver() {
        try {
            // Does nothing until an Application has been stored by init4 or setApplication.
            if (application != null) {
                MNetChangeReceiver receiver = new MNetChangeReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                application.registerReceiver(receiver, filter);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化推送统计
     */
    public final void initPushStatistics(Application application) {
        if (application == null) {
            return;
        }
        try {
            String packageName = application.getPackageName();
            String processName = getProcessName(application);
            ThreadUtils.debug("packageName：" + packageName + ",processName：" + processName);
            // By default only the main process has a name equal to the package name, so the submit
            // timer starts there alone; a null process name also fails the check.
            if (TextUtils.equals(packageName, processName)) {
                // 启动重试机制
                startSubmitTimer(application);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDebug2(boolean debug) {
        this.debug = debug;
        // Forwarded so the proxy's debug setting follows this flag.
        getClientProxy().setDebug(this.debug);
    }

    public void setAlarmEnabled(boolean alarmEnabled) {
        this.alarmEnabled = alarmEnabled;
    }

    public void setStatisticEnabled(boolean statisticEnabled) {
        this.statisticEnabled = statisticEnabled;
    }

    public void clearMessageListener() {
        messageListener = null;
    }

    public String passId;

    /**
     * The user's account for push statistics, which are sent again with it.
     */
    public void setPassId(String passId) {
        this.passId = passId;
        // Each call submits with true, regardless of initialization or the startup timer, which
        // submits with false.
        PushStatisticSubmitter.getInstance().submit(true);
    }

    /**
     * 开启定时任务
     */
    public final void startSubmitTimer(final Application application) {
        if (application == null) {
            return;
        }
        // Checks every 15 s over 60 s in total, so at most about four ticks. The first tick where
        // the uid is non-empty and PushStatus is ready submits once and cancels; otherwise the
        // window ends with no submit.
        CountDownTimer pushStatisticSubmit = new CountDownTimer(SUBMIT_TIMEOUT_MS, SUBMIT_INTERVAL_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                ThreadUtils.debug("startReSumitTimer onTick statisticSubmit millisUntilFinished:" + millisUntilFinished);
                if (!TextUtils.isEmpty(PushIds.getUid(application, "")) && PushStatus.isReady()) {
                    ThreadUtils.debug("PushSDK init PushStatisticSubmit submit");
                    PushStatisticSubmitter.getInstance().submit(false);
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Cancelling after the last tick only stops the timer; no submit is attempted on
                // finish.
                this.cancel();
            }
        };
        pushStatisticSubmit.start();
    }
}
