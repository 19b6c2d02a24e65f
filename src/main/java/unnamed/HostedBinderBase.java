/*
 * Authentication callback base that keeps its hosting LockScreenDialogFragment and overrides
 * nothing.
 */
package unnamed;

public class HostedBinderBase extends FingerprintHelper.AuthenticationCallback {
    public final LockScreenDialogFragment host;

    public HostedBinderBase(LockScreenDialogFragment host) {
        this.host = host;
    }
}
