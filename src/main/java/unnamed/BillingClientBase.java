/*
 * Defines the shared state and contract for an in-app billing client. Subclasses implement
 * initialization, purchase queries, the two buy-intent calls, launching the billing flow and
 * unbinding. This base class keeps the current sku, the purchase listener, the
 * initialized/bound/failed flags and the error reporter passed to the constructor. The two
 * response-code helpers give every subclass one way to read RESPONSE_CODE from a reply Bundle or
 * Intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

public abstract class BillingClientBase {

    public String sku;
    public BillingHelper.PurchaseCallback listener;
    /**
     * These three flags start false and nothing in this base class sets them, so subclasses own
     * all three.
     */
    public boolean initialized = false;
    public boolean bound = false;
    public boolean failed = false;
    public BillingErrorReporter service;

    public BillingClientBase(BillingErrorReporter service) {
        this.service = service;
    }


    public abstract void initialize(Context context, PurchaseInfo info)
            throws BillingException;

    /**
     * Both reset and onSkuChanged are empty hooks that subclasses may override.
     */
    public void reset() {

    }

    public void onSkuChanged(String sku) {

    }

    public abstract void queryPurchases(int version, String packageName, IndexCallback callback);

    public abstract void launchBillingFlow(Context context, Activity activity, String packageName, String sku, int requestCode, BillingHelper.PurchaseCallback listener, String consumeSku);

    public abstract void unbind(Context context);

    /**
     * Accepts the code as an Integer or a Long. A Long is narrowed with a plain int cast, so any
     * high bits are dropped; for example, Long 7 gives 7. Any other type throws a RuntimeException
     * instead of being coerced.
     */
    public int getResponseCodeFromBundle(Bundle bundle) {
        Object response = bundle.get("RESPONSE_CODE");
        if (response == null) {
            // a missing response code is reported as 0
            return 0;
        } else if (response instanceof Integer) {
            return (Integer) response;
        } else if (response instanceof Long) {
            return (int) ((Long) response).longValue();
        } else {
            throw new RuntimeException("Unexpected type for bundle response code: " + response.getClass().getName());
        }
    }

    /**
     * Follows the same rules as the Bundle variant, reading the code from the intent's extras.
     */
    public int getResponseCodeFromIntent(Intent intent) {
        Object response = intent.getExtras().get("RESPONSE_CODE");
        if (response == null) {
            // a missing response code is reported as 0
            return 0;
        } else if (response instanceof Integer) {
            return (Integer) response;
        } else if (response instanceof Long) {
            return (int) ((Long) response).longValue();
        } else {
            throw new RuntimeException("Unexpected type for intent response code: " + response.getClass().getName());
        }
    }

    public abstract Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type) throws RemoteException;

    public abstract Bundle getBuyIntentWithExtras(int apiVersion, String packageName, String sku, Bundle extras) throws RemoteException;
}
