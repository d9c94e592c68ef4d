// Stand-in for the MPush push library (not served): whether a phone maker's push token has come.
package pushclient;

public final class PushStateManager {
    private static final PushStateManager INSTANCE = new PushStateManager();
    private volatile boolean tokenReceived;

    public static PushStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isTokenReceived() {
        return tokenReceived;
    }

    public void setTokenReceived(boolean tokenReceived) {
        this.tokenReceived = tokenReceived;
    }
}
