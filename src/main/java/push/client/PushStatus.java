package push.client;

/**
 * Push is ready for statistics once the push manager has finished its init.
 */
public final class PushStatus {
    public static boolean isReady() {
        return PushManager.getInstance().isInitialized();
    }
}
