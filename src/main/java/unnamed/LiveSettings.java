package unnamed;

/**
 * Settings of one download namespace that live as long as the process.
 */
public final class LiveSettings {
    public final String namespace;
    public final Object lock = new Object();
    public boolean didSanitizeDatabaseOnFirstEntry;

    public LiveSettings(String namespace) {
        this.namespace = namespace;
    }
}
