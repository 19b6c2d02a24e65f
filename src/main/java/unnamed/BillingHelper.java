/*
 * Drives in-app billing through a BillingClient. startSetup connects, and connected() marks setup
 * done and queries owned purchases through a BillingSetupListener built from the caller's setup
 * listener. launchPurchaseFlow records a request code and callback; handleActivityResult later
 * matches and clears them, and turns the activity result into a success, cancel or parse-error
 * report. consumeAsync runs a consume on a new thread, guarded by AsyncOperation so only one runs
 * at a time, and posts the result to the main thread. The purchase, result and consume paths first
 * check that the helper is not disposed and that setup finished.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BillingHelper implements ConnectionListener {

    public interface SetupListener {
        void onSetupFinished(BillingException result);
    }

    public interface PurchaseCallback {
        void onPurchaseFinished(BillingException result, PurchaseInfo purchase);
    }

    public interface ConsumeListener {
        void onConsumeFinished(PurchaseInfo purchase, BillingException result);
    }

    /** The answer to an inventory query; BillingListener refreshes the inventory on a success. */
    public interface ResultListener {
        void onQueryInventoryFinished(BillingException result);
    }

    /** Gets the owned in-app purchases that QueryInventoryTask read from the store. */
    public interface InventoryListener {
        void onInventoryLoaded(BillingException result, List<PurchaseInfo> purchases);
    }

    /**
     * Stops async operations from overlapping: begin throws while a name is recorded and end
     * clears it, and both are synchronized so the check and the set happen together.
     */
    public static class AsyncOperation {
        public String name;

        public synchronized void begin(String operation) {
            if (name != null) {
                throw new IllegalStateException("Can't start async operation (" + operation + ") because another async operation (" + name + ") is in progress.");
            }
            name = operation;
        }

        public synchronized void end() {
            name = null;
        }
    }

    /**
     * Readable names indexed by response code, so index 0 is OK and index 8 is Item not owned.
     */
    public static final String[] RESPONSES = {"OK", "User Canceled", "Unknown", "Billing Unavailable", "Item unavailable", "Invalid API", "Error", "Item Already Owned", "Item not owned"};

    public final Context context;
    public final String publicKey;
    public final AsyncOperation asyncOperation = new AsyncOperation();
    public BillingClient client;
    public boolean setupDone;
    public boolean disposed;
    public int requestCode;
    public PurchaseCallback purchaseListener;
    public SetupListener setupListener;
    public IndexCallback setupCallback;

    public BillingHelper(Context context, String publicKey) {
        // Stores the application context rather than the given one, so a passed Activity is not
        // kept by the helper.
        this.context = context.getApplicationContext();
        this.publicKey = publicKey;
    }

    public static String describeResponse(int code) {
        // Example: code 1 gives "1:User Canceled", while -1 or 9 fall outside the table and give
        // "-1:Unknown error" or "9:Unknown error".
        return code >= 0 && code < RESPONSES.length ? code + ":" + RESPONSES[code] : code + ":Unknown error";
    }

    public void startSetup(SetupListener listener) {
        checkNotDisposed();
        if (setupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        setupListener = listener;
        // Each setup makes a fresh client and passes this helper as its ConnectionListener, whose
        // connected() continues the setup.
        client = new BillingClient(new BillingErrorReporter());
        client.connect(context, this);
    }

    @Override
    public void connected() {
        // Setup counts as done once connected, before the owned-purchases query answers; the
        // stored setupListener is handed on to the BillingSetupListener.
        setupDone = true;
        setupCallback = new BillingSetupListener(this, setupListener);
        client.queryPurchases(3, context.getPackageName(), setupCallback);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseCallback listener, String payload) {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        // The request code and callback are kept so handleActivityResult can recognise the
        // matching result; a later launch overwrites both.
        this.requestCode = requestCode;
        this.purchaseListener = listener;
        client.launchBillingFlow(context, activity, context.getPackageName(), sku, requestCode, listener, payload);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false, leaving the result to other handlers, when the code differs or no
        // purchase is pending, e.g. a second result for the same code after the first one cleared
        // purchaseListener.
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        checkNotDisposed();
        checkSetupDone("handleActivityResult");
        // The callback is cleared before it is called, so each launched purchase is reported at
        // most once.
        PurchaseCallback listener = purchaseListener;
        purchaseListener = null;
        String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        // A non-OK result code or missing purchase data is reported as response 1, user canceled,
        // with no purchase.
        if (resultCode != Activity.RESULT_OK || purchaseData == null) {
            listener.onPurchaseFinished(new BillingException(1, "User canceled."), null);
            return true;
        }
        try {
            // The PurchaseInfo constructor parses the purchase data; a JSONException from it is
            // reported as response 6 with no purchase.
            listener.onPurchaseFinished(new BillingException(0, "Success"), new PurchaseInfo("inapp", purchaseData, data.getStringExtra("INAPP_DATA_SIGNATURE")));
        } catch (org.json.JSONException e) {
            listener.onPurchaseFinished(new BillingException(6, "Failed to parse purchase data."), null);
        }
        return true;
    }

    public void consumeAsync(PurchaseInfo purchase, ConsumeListener listener) {
        checkNotDisposed();
        checkSetupDone("consume");
        // Throws IllegalStateException if another async operation is still running; the worker
        // thread clears the flag when its call returns.
        asyncOperation.begin("consume");
        // The handler is bound to the main looper, so the result is delivered on the main thread
        // whatever thread called consumeAsync.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            BillingException result;
            try {
                // The client call made for this consume; a BillingException it throws becomes the
                // reported result in place of the success value.
                client.initialize(context, purchase);
                result = new BillingException(0, "Successful consume of sku " + purchase.productId);
            } catch (BillingException e) {
                result = e;
            }
            asyncOperation.end();
            BillingException finalResult = result;
            // Nothing is posted if the helper was disposed in the meantime or no listener was
            // given.
            if (!disposed && listener != null) {
                handler.post(() -> listener.onConsumeFinished(purchase, finalResult));
            }
        }).start();
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    public void dispose() {
        // After this, checkNotDisposed makes later operations throw, and the pending purchase
        // callback is dropped, so handleActivityResult returns false.
        setupDone = false;
        if (client != null) {
            client.unbind(context);
            client = null;
        }
        disposed = true;
        purchaseListener = null;
    }
}
