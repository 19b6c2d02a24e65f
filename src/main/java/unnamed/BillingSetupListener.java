/*
 * Turns a billing setup result code into a BillingException for the setup listener. Code zero
 * yields code 0 with a success message, and any other code is passed through with an error
 * message. A null listener makes the callback do nothing.
 */
package unnamed;

public class BillingSetupListener implements IndexCallback {
    public final BillingHelper.SetupListener listener;

    public BillingSetupListener(BillingHelper helper, BillingHelper.SetupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onIndexSelected(int billingResultCode) {
        BillingHelper.SetupListener setupListener = listener;
        if (setupListener == null) {
            return;
        }
        if (billingResultCode != 0) {
            setupListener.onSetupFinished(new BillingException(billingResultCode, "Error checking for billing v3 support."));
        } else {
            setupListener.onSetupFinished(new BillingException(0, "Setup successful."));
        }
    }
}
