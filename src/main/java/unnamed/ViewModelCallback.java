package unnamed;

/**
 * Billing setup callback holding its manager; a failed setup drops the manager's billing client,
 * so later purchase results are ignored.
 */
public final class ViewModelCallback implements BillingHelper.SetupListener {
    public final PaymentManager owner;

    public ViewModelCallback(PaymentManager manager) {
        super();
        this.owner = manager;
    }

    @Override
    public void onSetupFinished(BillingException result) {
        if (result == null || !result.isSuccess()) {
            owner.billingClient = null;
        }
    }
}
