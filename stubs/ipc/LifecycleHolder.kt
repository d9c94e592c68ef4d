// Stand-in for the UBA client core (not served): the main process's holder of lifecycle state, which the IPC
// binder touches so that it exists.
package ipc

class LifecycleHolder private constructor() {
    companion object {
        @JvmStatic
        val instance: LifecycleHolder by lazy { LifecycleHolder() }
    }
}
