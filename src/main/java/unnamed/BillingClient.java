/*
 * Talks to the store app only through broadcasts: send addresses each request to the store package
 * with an action prefixed by that package, plus this app's package name and a per-instance random
 * token. connect must run first, since it sets the context that send needs, registers a
 * BillingIntentReceiver in the shared IABReceiver listener list and sends a ping. The blocking
 * calls arm a latch, send their request, wait up to 60 seconds and then return what the matching
 * reply field holds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelbenix.messenger.purchaseUtil.IABReceiver;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BillingClient extends BillingClientBase {
    public static final String STORE_PACKAGE = "com.farsitel.bazaar";

    public final BillingErrorReporter errorReporter;
    /**
     * A new random UUID per instance, sent as the secure extra with every request.
     */
    public final String secureToken = UUID.randomUUID().toString();
    public Context context;
    public IabListener receiver;
    public boolean disposed;
    public boolean connected;
    public boolean subscriptionSupport;
    /**
     * Listener, callback and activity are held weakly so this client does not keep them alive;
     * resolve returns null once a reference is cleared or was never set.
     */
    public WeakReference<ConnectionListener> connectionListenerRef;
    public WeakReference<IndexCallback> callbackRef;
    public WeakReference<Activity> activityRef;
    public BillingHelper.PurchaseCallback purchaseCallback;
    public int requestCode;
    public Bundle skuDetailsBundle;
    public Bundle purchaseBundle;
    public int consumeResult;
    public CountDownLatch skuLatch;
    public CountDownLatch consumeLatch;
    public CountDownLatch purchaseLatch;

    public BillingClient(BillingErrorReporter errorReporter) {
        super(errorReporter);
        this.errorReporter = errorReporter;
    }

    public <T> T resolve(WeakReference<T> ref) {
        return ref == null ? null : ref.get();
    }

    public int extractResponseCode(Bundle bundle) {
        return getResponseCodeFromBundle(bundle);
    }

    public int extractConsumeResult(Intent intent) {
        return getResponseCodeFromIntent(intent);
    }

    public void connect(Context context, ConnectionListener listener) {
        // Keeps the application context, so the client holds no activity through this field.
        this.context = context.getApplicationContext();
        connectionListenerRef = new WeakReference<>(listener);
        receiver = new BillingIntentReceiver(this);
        // The shared listener list is guarded by IABReceiver.lock; unbind removes the same
        // receiver under that lock.
        synchronized (IABReceiver.lock) {
            IABReceiver.listeners.add(receiver);
        }
        send("ping", new Bundle());
    }

    public void send(String action, Bundle extras) {
        Intent intent = new Intent(STORE_PACKAGE + "." + action);
        intent.setPackage(STORE_PACKAGE);
        intent.putExtras(extras);
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("secure", secureToken);
        context.sendBroadcast(intent);
    }

    @Override
    public void initialize(Context context, PurchaseInfo info) throws BillingException {
        consumeLatch = new CountDownLatch(1);
        Bundle extras = new Bundle();
        extras.putString("token", info.purchaseToken);
        send("consume", extras);
        // Fails on a timeout as well as on a nonzero consumeResult, reporting consumeResult and
        // the product id.
        if (!await(consumeLatch) || consumeResult != 0) {
            throw new BillingException(consumeResult, "Error consuming sku " + info.productId);
        }
    }

    @Override
    public void queryPurchases(int version, String packageName, IndexCallback callback) {
        callbackRef = new WeakReference<>(callback);
        Bundle extras = new Bundle();
        extras.putInt("apiVersion", version);
        send("billingSupport", extras);
    }

    @Override
    public void launchBillingFlow(Context context, Activity activity, String packageName, String sku, int requestCode, BillingHelper.PurchaseCallback listener, String consumeSku) {
        activityRef = new WeakReference<>(activity);
        purchaseCallback = listener;
        this.requestCode = requestCode;
        this.sku = sku;
        Bundle extras = new Bundle();
        extras.putString("sku", sku);
        extras.putString("itemType", "inapp");
        // consumeSku travels as the developer payload of the purchase request.
        extras.putString("developerPayload", consumeSku);
        send("purchase", extras);
    }

    @Override
    public void unbind(Context context) {
        // Marks the client disposed and removes its receiver from the shared list.
        disposed = true;
        synchronized (IABReceiver.lock) {
            IABReceiver.listeners.remove(receiver);
        }
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String type, String continuationToken) {
        purchaseLatch = new CountDownLatch(1);
        // Cleared before sending so a timed-out wait returns null rather than an earlier reply;
        // getBuyIntentWithExtras clears skuDetailsBundle the same way.
        purchaseBundle = null;
        Bundle extras = new Bundle();
        extras.putString("itemType", type);
        extras.putString("token", continuationToken);
        send("getPurchase", extras);
        // Blocks the calling thread for up to 60 seconds; the result of the wait is not checked,
        // and the bundle is returned either way.
        await(purchaseLatch);
        return purchaseBundle;
    }

    @Override
    public Bundle getBuyIntentWithExtras(int apiVersion, String packageName, String type, Bundle skus) {
        skuLatch = new CountDownLatch(1);
        skuDetailsBundle = null;
        Bundle extras = new Bundle(skus);
        extras.putString("itemType", type);
        send("skuDetail", extras);
        await(skuLatch);
        return skuDetailsBundle;
    }

    public static boolean await(CountDownLatch latch) {
        try {
            // True only if the latch reached zero in time; an interrupt restores the thread's
            // interrupt flag and counts as a failure.
            return latch.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
