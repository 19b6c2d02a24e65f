/*
 * Enumerates connection states, from connecting through error, no-internet, sync and updating.
 */
package unnamed;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    ERROR,
    NOINTERNET,
    SYNC,
    NONE,
    UPDATING
}
