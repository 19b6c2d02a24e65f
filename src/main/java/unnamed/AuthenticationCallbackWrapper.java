package unnamed;

/**
 * Session of one fingerprint scan: carries the app callback to the platform adapter.
 */
public class AuthenticationCallbackWrapper {
    public final FingerprintHelper.AuthenticationCallback callback;

    public AuthenticationCallbackWrapper(FingerprintHelper.AuthenticationCallback callback) {
        this.callback = callback;
    }
}
