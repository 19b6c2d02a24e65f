/*
 * Billing setup listener that dismisses the WalletActivity's progress indicator once setup
 * finishes, whether or not an exception was reported.
 */
package unnamed;

import com.pelbenix.messenger.activity.WalletActivity;

public final class WalletActionListener implements BillingHelper.SetupListener {
    public final WalletActivity activity;

    public WalletActionListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSetupFinished(BillingException billingException) {
        this.activity.dismissProgress();
    }
}
