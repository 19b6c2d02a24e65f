/*
 * Disconnects by client id, then drops the user's client and reports DISCONNECTED.
 */
package unnamed;

/**
 * Stops one user's MQTT client off the calling thread.
 */
public class StopWorker implements Runnable {
    public final ConnectionManager manager;
    public final int userId;

    public StopWorker(ConnectionManager manager, int userId) {
        this.manager = manager;
        this.userId = userId;
    }

    @Override
    public void run() {
        try {
            manager.disconnectQuietly(manager.getClientId(userId));
        } catch (Exception e) {
            // A failed quiet disconnect is swallowed, so the client is still dropped and the
            // status still set.
            e.toString();
        }
        manager.disconnectClient(userId);
        manager.updateStatus(null, ConnectionState.DISCONNECTED);
    }
}
