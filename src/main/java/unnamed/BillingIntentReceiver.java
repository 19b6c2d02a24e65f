/*
 * Handles broadcast intents from the Bazaar billing service for a BillingClient, writing each
 * result into the client's shared fields and then waking whoever waits for it. An intent is
 * ignored unless it has an action, carries a "secure" extra equal to the client's token, and the
 * client is not disposed. Ping and billing-support replies notify listeners obtained through
 * resolve. A purchase reply either reports a BillingException or launches the returned buy intent
 * from the resolved activity. SKU-detail, consume and get-purchase replies store their payload and
 * then count down the matching latch.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.CountDownLatch;

public class BillingIntentReceiver implements IabListener {

  public final BillingClient billingClient;

  public BillingIntentReceiver(BillingClient billingClient) {
    this.billingClient = billingClient;
  }

  @Override
  public void onReceive(Intent intent) {
    billingClient.errorReporter.getClass();

    String action = intent.getAction();
    if (action == null) {
      billingClient.errorReporter.getClass();
      return;
    }

    // Calling equals on the client's token means a missing extra, which is null, fails the check
    // instead of throwing.
    if (!billingClient.secureToken.equals(intent.getStringExtra("secure"))) {
      billingClient.errorReporter.getClass();
      return;
    }

    if (billingClient.disposed) {
      return;
    }

    // An action that matches no case falls through and changes nothing.
    switch (action) {
      case "com.farsitel.bazaar.ping.iab":
        ConnectionListener connectionListener = billingClient.resolve(billingClient.connectionListenerRef);
        // The connected flag is set before the listener runs, so the listener already sees the
        // client as connected.
        billingClient.connected = true;

        if (connectionListener != null) {
          connectionListener.connected();
        }
        break;

      case "com.farsitel.bazaar.billingSupport.iab":
        billingClient.errorReporter.getClass();
        Bundle bundle = intent.getExtras();
        // Bundle.getBoolean yields false when the key is absent, so a reply without the flag
        // counts as no subscription support.
        billingClient.subscriptionSupport = bundle.getBoolean("subscriptionSupport");
        IndexCallback indexCallback = billingClient.resolve(billingClient.callbackRef);
        if (indexCallback != null) {
          indexCallback.onIndexSelected(billingClient.extractResponseCode(bundle));
        }
        break;

      case "com.farsitel.bazaar.purchase.iab":
        bundle = intent.getExtras();
        int responseCode = billingClient.extractResponseCode(bundle);
        // Any nonzero code is a failure: the purchase callback gets the exception and a null
        // result, and no activity is started.
        if (responseCode != 0) {
          BillingHelper.describeResponse(responseCode);
          billingClient.errorReporter.getClass();
          BillingException exception = new BillingException(responseCode, "Unable to buy item");
          BillingHelper.PurchaseCallback purchaseCallback = billingClient.purchaseCallback;
          if (purchaseCallback != null) {
            purchaseCallback.onPurchaseFinished(exception, null);
          }
          return;
        }

        Intent purchaseIntent = bundle.getParcelable("BUY_INTENT");
        billingClient.errorReporter.getClass();
        Activity activity = billingClient.resolve(billingClient.activityRef);
        if (activity != null) {
          // The outcome returns to that activity's onActivityResult tagged with
          // billingClient.requestCode.
          activity.startActivityForResult(purchaseIntent, billingClient.requestCode);
        }
        break;

      case "com.farsitel.bazaar.skuDetail.iab":
        // The bundle is stored before countDown, so a thread released from await on the latch
        // reads the filled field.
        billingClient.skuDetailsBundle = intent.getExtras();
        CountDownLatch skuLatch = billingClient.skuLatch;
        if (skuLatch != null) {
          skuLatch.countDown();
        }
        break;

      case "com.farsitel.bazaar.consume.iab":
        billingClient.consumeResult = billingClient.extractConsumeResult(intent);
        CountDownLatch consumeLatch = billingClient.consumeLatch;
        if (consumeLatch != null) {
          consumeLatch.countDown();
        }
        break;

      case "com.farsitel.bazaar.getPurchase.iab":
        billingClient.purchaseBundle = intent.getExtras();
        CountDownLatch purchaseLatch = billingClient.purchaseLatch;
        if (purchaseLatch != null) {
          purchaseLatch.countDown();
        }
        break;
    }
  }
}
