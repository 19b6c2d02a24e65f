package unnamed;

import java.util.List;

/**
 * Billing setup callback holding its manager; a failed setup drops the manager's billing client,
 * so later purchase results are ignored. It also gets the inventory: each owned purchase goes to
 * the server's check, as a finished purchase does (the store stand-in owns none).
 */
public final class ViewModelCallback implements BillingHelper.SetupListener, BillingHelper.InventoryListener {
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

    @Override
    public void onInventoryLoaded(BillingException result, List<PurchaseInfo> purchases) {
        if (result.isSuccess() && owner.billingClient != null) {
            for (PurchaseInfo purchase : purchases) {
                owner.verifyPurchase(purchase);
            }
        }
    }
}
