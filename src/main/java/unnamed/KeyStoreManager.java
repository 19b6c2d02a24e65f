package unnamed;

/**
 * Key store access for protected keys; Config carries the authentication level settings.
 */
public final class KeyStoreManager {
    private KeyStoreManager() {
    }

    public static final class Config {
    }
}
