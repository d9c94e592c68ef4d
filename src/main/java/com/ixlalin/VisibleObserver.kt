/*
 * Tracks the activities of the whole app and tells registered listeners when the app switches
 * between foreground and background. init creates one instance, which needs MainApp to have stored
 * its Application first, and registers it for the Application's lifecycle callbacks. When the last
 * started activity stops, listeners get onInvisible. When an activity starts after that,
 * pendingVisible holds back onVisible until that activity resumes. Calls to listeners are posted
 * to the main dispatcher and skipped for any listener whose ignoreActivities names the activity
 * that caused them.
 */
package com.ixlalin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log.Logger

/**
 * 记录已创建和已启动的Activity，并在应用切换前后台时通知Listener。
 */
class VisibleObserver(private val application: Application) : Application.ActivityLifecycleCallbacks {
    private var currentActivity: Activity? = null
    /**
     * This starts as true, so the first activity started at launch sends no onVisible; only a
     * return after onInvisible sets pendingVisible.
     */
    private var isForeground = true
    /**
     * It is set in onActivityStarted and consumed in onActivityResumed, so onVisible arrives after
     * currentActivity already points at the resumed activity.
     */
    private var pendingVisible = false
    private val listeners = ArrayList<Listener>()
    /**
     * The list keeps start order without duplicates, so its last element is the most recently
     * started activity that is still started.
     */
    private val startedActivities = ArrayList<Activity>()
    private val createdActivities = ArrayList<Activity>()

    /**
     * 检测startedActivities中是否存在不在checkList内的Activity；
     * checkList为空时，只要存在已启动的Activity即返回true
     */
    fun hasNonIgnoredActivity(checkList: List<Class<out Activity?>>? = null): Boolean {
        if (startedActivities.isEmpty()) return false
        if (checkList.isNullOrEmpty()) return true

        for (startedActivity in startedActivities) {
            // Classes are compared exactly, so a subclass of a listed class counts as not ignored;
            // with started [A, B] and checkList [A], B makes this return true.
            if (!checkList.contains(startedActivity.javaClass)) {
                return true
            }
        }
        return false
    }

    interface Listener {
        fun onVisible()
        fun onInvisible()

        /**
         * 返回要忽略的Activity类名
         */
        fun ignoreActivities(): List<String>?
    }

    fun addListener(listener: Listener) {
        Logger.log(TAG, "addListener: $listener")
        listeners.add(listener)
    }

    fun getApplication(): Application {
        return application
    }

    fun getCurrentActivity(): Activity? {
        Log.d(TAG, "getCurrentActivity: $currentActivity")
        return currentActivity
    }

    fun getCreatedActivities(): ArrayList<Activity> {
        return createdActivities
    }

    /**
     * 获取startedActivities中第一个MainActivity
     */
    val mainActivity: MainActivity?
        get() {
            Log.d(TAG, "getMainActivity")
            var target: MainActivity? = null
            // This picks the earliest started MainActivity, which need not be the topmost one.
            for (at in startedActivities) {
                if (at is MainActivity) {
                    target = at
                    break
                }
            }
            return target
        }

    fun getStartedActivities(): ArrayList<Activity> {
        return startedActivities
    }

    /**
     * With started [A, B] this gives B; after B stops it gives A.
     */
    val topActivity: Activity?
        get() = if (startedActivities.size == 0) null else startedActivities[startedActivities.size - 1]

    private fun checkIgnored(listener: Listener, activity: String): Boolean {
        if (TextUtils.isEmpty(activity)) return false
        val ignoreActivities = listener.ignoreActivities()
        // Names are matched against javaClass.name, the fully qualified name, so simple class
        // names in ignoreActivities never match.
        return ignoreActivities?.contains(activity) ?: false
    }

    private fun notifyInvisible(activity: Activity) {
        Logger.log(TAG, "notifyInvisible: activity = " + activity + ", listeners.size = " + listeners.size + ": " + listeners)
        // The loop runs later on the main thread, after the current lifecycle callback returns,
        // over the listeners registered at that moment.
        CoroutineScope(Dispatchers.Main).launch {
            for (listener in listeners) {
                val activityName = activity.javaClass.name
                if (!checkIgnored(listener, activityName)) {
                    listener.onInvisible()
                }
            }
        }
    }

    /**
     * 从后台切回前台时回调
     */
    private fun notifyVisible(activity: Activity) {
        Logger.log(TAG, "notifyVisible: activity = " + activity + ", listeners.size = " + listeners.size + ": " + listeners)
        CoroutineScope(Dispatchers.Main).launch {
            for (listener in listeners) {
                val activityName = activity.javaClass.name
                if (!checkIgnored(listener, activityName)) {
                    listener.onVisible()
                }
            }
        }
    }

    fun removeListener(listener: Listener) {
        Logger.log(TAG, "removeListener: $listener")
        listeners.remove(listener)
    }

    fun removeAllAndAddListener(listener: Listener) {
        Logger.log(TAG, "removeAllAndAddListener: $listener")
        listeners.clear()
        listeners.add(listener)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.log(TAG, "onActivityCreated: $activity")
        if (!createdActivities.contains(activity)) {
            createdActivities.add(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.log(TAG, "onActivityStarted: $activity")
        if (!startedActivities.contains(activity)) {
            startedActivities.add(activity)
        }
        if (!isForeground) {
            // isForeground is false only after the started list has emptied, so this is the first
            // activity back; for example, an empty list, then A starts, size 1, and onVisible is
            // queued for A's resume.
            if (startedActivities.size == 1) {
                pendingVisible = true
            }
            isForeground = true
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.log(TAG, "onActivityResumed: $activity")
        currentActivity = activity
        if (pendingVisible) {
            notifyVisible(activity)
            pendingVisible = false
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.log(TAG, "onActivityPaused: $activity")
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.log(TAG, "onActivityStopped: $activity")
        startedActivities.remove(activity)
        if (startedActivities.size == 0) {
            currentActivity = null
        }
        if (isForeground) {
            // With started [A] and A stopping, the list empties and every listener not ignoring A
            // gets onInvisible. Clearing pendingVisible stops a return that never resumed from
            // still sending onVisible.
            if (startedActivities.size == 0) {
                pendingVisible = false
                notifyInvisible(activity)
                isForeground = false
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Logger.log(TAG, "onActivitySaveInstanceState: $activity")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.log(TAG, "onActivityDestroyed: $activity")
        createdActivities.remove(activity)
    }

    companion object {
        private const val TAG = "VisibleObserver"
        private var instance: VisibleObserver? = null

        @JvmStatic
        fun getInstance(): VisibleObserver {
            // If MainApp has not stored its Application yet, init creates nothing and the !! below
            // throws NullPointerException.
            if (instance == null) {
                init()
            }
            return instance!!
        }

        /**
         * 在application.onCreate中调用；实例已存在时会将isForeground重新设置为true
         */
        @JvmStatic
        fun init() {
            if (instance == null) {
                val application = MainApp.getApplication() ?: return
                instance = VisibleObserver(application)
                application.registerActivityLifecycleCallbacks(instance)
            } else {
                // A repeated init only forces isForeground to true and sends no onVisible, so the
                // next start from background will not set pendingVisible.
                markForeground()
            }
        }

        fun markForeground() {
            instance?.run {
                isForeground = true
            }
        }
    }
}
