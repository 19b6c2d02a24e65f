package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The inventory query, run on its own thread: asks the store for the app's owned in-app purchases
 * page by page (the "getPurchase" request, answered with a continuation token while more remain),
 * ends the helper's async operation and hands the answer to the listener on the handler's thread,
 * unless the helper was disposed meanwhile. querySkuDetails and moreSkus are the caller's request
 * for product details; no listener reads details, so none are asked.
 */
public final class QueryInventoryTask implements Runnable {
    public final BillingHelper helper;
    public final boolean querySkuDetails;
    public final List<String> moreSkus;
    public final BillingHelper.InventoryListener listener;
    public final Handler handler;

    public QueryInventoryTask(BillingHelper helper, boolean querySkuDetails, List<String> moreSkus, BillingHelper.InventoryListener listener, Handler handler) {
        this.helper = helper;
        this.querySkuDetails = querySkuDetails;
        this.moreSkus = moreSkus;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        List<PurchaseInfo> purchases = new ArrayList<>();
        BillingException result;
        try {
            queryPurchases(purchases);
            result = new BillingException(0, "Inventory refresh successful.");
        } catch (BillingException e) {
            result = e;
        }
        helper.asyncOperation.end();
        BillingException finalResult = result;
        if (!helper.disposed && listener != null) {
            handler.post(() -> listener.onInventoryLoaded(finalResult, purchases));
        }
    }

    public void queryPurchases(List<PurchaseInfo> purchases) throws BillingException {
        String continuationToken = null;
        do {
            Bundle bundle = helper.client.getBuyIntent(3, helper.context.getPackageName(), "inapp", continuationToken);
            if (bundle == null) {
                throw new BillingException(6, "No answer to the owned items query.");
            }
            int response = helper.client.extractResponseCode(bundle);
            if (response != 0) {
                throw new BillingException(response, "Error refreshing inventory (querying owned items).");
            }
            ArrayList<String> data = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            for (int i = 0; data != null && i < data.size(); i++) {
                try {
                    purchases.add(new PurchaseInfo("inapp", data.get(i), signatures == null ? null : signatures.get(i)));
                } catch (org.json.JSONException e) {
                    throw new BillingException(6, "Failed to parse purchase data.");
                }
            }
            continuationToken = bundle.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continuationToken));
    }
}
