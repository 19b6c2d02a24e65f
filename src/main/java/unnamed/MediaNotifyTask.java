/*
 * Despite the field names, run starts a billing purchase flow. It takes the payment manager for
 * the current account and the main activity of the bridge's fragment, then calls
 * launchPurchaseFlow with fileName, the constant 1000, the manager's purchase-finished listener
 * and caption. If the manager has no billing client nothing happens, and exceptions from the call
 * are printed.
 */
package unnamed;

import com.pelbenix.messenger.activity.MainActivity;

public final class MediaNotifyTask implements Runnable {
    public final WebViewFragment.JsBridge listener;
    public final String fileName;
    public final String caption;

    public MediaNotifyTask(WebViewFragment.JsBridge jsBridge, String fileName, String caption) {
        this.listener = jsBridge;
        this.fileName = fileName;
        this.caption = caption;
    }

    @Override
    public final void run() {
        WebViewFragment.JsBridge jsBridge = this.listener;
        String fileName = this.fileName;
        String caption = this.caption;
        PaymentManager instance = PaymentManager.getInstance(BaseFragment.accountId);
        MainActivity mainActivity = jsBridge.fragment.mainActivity;
        try {
            BillingHelper billingHelper = instance.billingClient;
            if (billingHelper != null) {
                billingHelper.launchPurchaseFlow(mainActivity, fileName, 1000, instance.purchaseFinishedListener, caption);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
