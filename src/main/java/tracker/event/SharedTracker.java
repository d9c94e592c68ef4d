/*
 * Keeps one lazily created SharedTracker shared by all callers of getInstance.
 */
package tracker.event;

public final class SharedTracker extends BaseTracker {

    public volatile static SharedTracker instance;

    public static SharedTracker getInstance() {
        if (instance == null) {
            synchronized (SharedTracker.class) {
                // Checked again under the lock so that two racing first callers create only one
                // instance; volatile publishes it fully built.
                if (instance == null) {
                    instance = new SharedTracker();
                }
            }
        }
        return instance;
    }


}
