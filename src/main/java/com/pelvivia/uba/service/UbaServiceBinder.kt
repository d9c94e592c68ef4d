/*
 * Receives activity and fragment lifecycle callbacks and forwarded events through the IUba IPC
 * interface, and applies them to the shared tracker from TrackerManager. Every callback returns
 * early on a null argument or when no tracker exists. Pauses report a page exit through reportPage
 * or reportFragment, but only while the tracker is enabled. Resume records the current activity,
 * which stop later compares against, and destroy removes the activity's entries from the tracker's
 * maps. Forwarded events arrive as JSON, are decoded into name and params, and go to Uba.report.
 */
package com.pelvivia.uba.service

import ipc.IUba
import ipc.LifecycleHolder
import android.text.TextUtils
import tracker.TrackerManager
import com.pelvivia.uba.Uba
import com.pelvivia.uba.model.UbaEventTransParams
import lifecycle.ActivityInfo
import lifecycle.FragmentInfo

class UbaServiceBinder : IUba.Stub() {
    override fun onActivityPaused(activity: ActivityInfo?) {
        LifecycleHolder.instance
        if (activity == null) {
            return
        }
        TrackerManager.instance.tracker?.let {
            if (!it.enabled) {
                return
            }
            // A page entry that lists fragments is skipped here, leaving those screens to the
            // fragment callbacks, which report on their own.
            val pageInfo = it.pages[activity.name]
            if (pageInfo != null && pageInfo.fragments.isEmpty()) {
                it.reportPage(activity.name, activity.path, false)
            }
        }
    }

    override fun onActivityResumed(activity: ActivityInfo?) {
        LifecycleHolder.instance
        if (activity == null) {
            return
        }
        TrackerManager.instance.tracker?.let {
            // Set before forwarding and without the enabled check, so onActivityStopped can always
            // compare names against it.
            it.currentActivity = activity
            it.onActivityResumed(activity)
        }
    }

    override fun onFragmentPaused(fragment: FragmentInfo?) {
        LifecycleHolder.instance
        if (fragment == null) {
            return
        }
        TrackerManager.instance.tracker?.let {
            if (!it.enabled) {
                return
            }
            it.reportPage(fragment.name, fragment.path, false)
        }
    }

    override fun onFragmentResumed(fragment: FragmentInfo?) {
        LifecycleHolder.instance
        if (fragment == null) {
            return
        }
        TrackerManager.instance.tracker?.let {
            if (!it.enabled) {
                return
            }
            it.reportFragment(fragment.name, fragment.path, false, fragment.tag)
        }
    }

    override fun onProcessEvent(processName: String?) {
    }

    // Reports an event forwarded from another process as JSON.
    override fun reportEvent(processName: String, extra: String?) {
        if (TextUtils.isEmpty(extra)){
            return
        }
        // The non-null assertion holds because TextUtils.isEmpty returns true for null, and that
        // case has already returned.
        val params = UbaEventTransParams.fromJson(extra!!)
        if (TextUtils.isEmpty(params.eventName)){
            return
        }
        Uba.report(params.eventName,params.params)
    }

    override fun onActivityDestroyed(activity: ActivityInfo?) {
        LifecycleHolder.instance
        if (activity == null) {
            return
        }
        TrackerManager.instance.tracker?.let {
            // Both maps are keyed by activity name, so a destroyed activity leaves no stale entry
            // in either.
            it.activities.remove(activity.name)
            it.pages.remove(activity.name)
        }
    }

    override fun onFragmentDestroyed(fragment: FragmentInfo?) {
        LifecycleHolder.instance
    }

    override fun onActivityStopped(activity: ActivityInfo?) {
        LifecycleHolder.instance
        if (activity == null) {
            return
        }
        TrackerManager.instance.tracker?.let {
            // If activity A stops after B has resumed, currentActivity is B, so nothing is
            // reported for A.
            if (activity.name == it.currentActivity?.name) {
                it.reportCurrentPage()
            }
        }
    }
}
