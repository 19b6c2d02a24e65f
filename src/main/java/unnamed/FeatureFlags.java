package unnamed;

/** Switches between alternative screens of the app; the drawer opens the newer contact list. */
public class FeatureFlags {
    public static volatile FeatureFlags instance;

    public boolean useNewContacts = true;

    public static FeatureFlags getInstance() {
        if (instance == null) {
            synchronized (FeatureFlags.class) {
                if (instance == null) {
                    instance = new FeatureFlags();
                }
            }
        }
        return instance;
    }
}
