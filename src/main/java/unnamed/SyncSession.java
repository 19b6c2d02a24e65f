package unnamed;

/** A synchronisation session; its listener hears the session's events. */
public class SyncSession {
    /** Listener of a session; every event has a no-op default. */
    public interface Listener {
    }
}
