/*
 * Reacts to a finished inventory query from BillingHelper. On success it starts another inventory
 * refresh on a new thread and reports it to the presenter's setup listener. On failure it does
 * nothing.
 */
package unnamed;

import android.os.Handler;

public final class BillingListener implements BillingHelper.ResultListener
{
    public final PaymentManager presenter;

    public BillingListener(final PaymentManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onQueryInventoryFinished(final BillingException result) {
        final PaymentManager presenter = this.presenter;
        if (result.isSuccess()) {
            final BillingHelper billingClient = presenter.billingClient;
            final BillingHelper.InventoryListener setupListener = presenter.setupListener;
            // The Handler binds to the calling thread's looper, so the task started below can post
            // back to this thread; on a thread without a looper this constructor throws.
            final Handler handler = new Handler();
            billingClient.checkNotDisposed();
            billingClient.checkSetupDone("queryInventory");
            // The operation is marked as begun before the thread starts, under the label refresh
            // inventory.
            billingClient.asyncOperation.begin("refresh inventory");
            new Thread(new QueryInventoryTask(billingClient, true, null, setupListener, handler)).start();
        }
    }
}
