// Stand-in for the UBA client core (not served): page tracking. A resumed activity or fragment starts its page;
// reporting a page sends the UBA event "page_view" with its name, path and the time spent on it.
package tracker

import com.pelvivia.uba.Uba
import com.pelvivia.uba.model.UbaEventParams
import lifecycle.ActivityInfo

class PageInfo(val start: Long = System.currentTimeMillis(), val fragments: MutableSet<String> = mutableSetOf())

class PageTracker(val enabled: Boolean) {
    val pages = mutableMapOf<String, PageInfo>()
    val activities = mutableMapOf<String, ActivityInfo>()
    var currentActivity: ActivityInfo? = null

    fun onActivityResumed(activity: ActivityInfo) {
        activities[activity.name] = activity
        pages[activity.name] = PageInfo(fragments = pages[activity.name]?.fragments ?: mutableSetOf())
    }

    fun reportFragment(name: String, path: String?, immediate: Boolean, tag: String?) {
        currentActivity?.let { pages[it.name]?.fragments?.add(name) }
        pages[name] = PageInfo()
    }

    fun reportPage(name: String, path: String?, immediate: Boolean) {
        val page = pages[name] ?: return
        Uba.report("page_view", UbaEventParams.obtain().setImmediate(immediate)
            .setOneParams("page", name).setOneParams("path", path ?: "")
            .setOneParams("duration", System.currentTimeMillis() - page.start))
    }

    fun reportCurrentPage() {
        currentActivity?.let { reportPage(it.name, it.path, false) }
    }
}

class TrackerManager private constructor() {
    var tracker: PageTracker? = null

    companion object {
        @JvmStatic
        val instance: TrackerManager by lazy { TrackerManager() }
    }
}
