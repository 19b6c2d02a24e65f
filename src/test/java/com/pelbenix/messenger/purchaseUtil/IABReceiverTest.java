/*
 * Tests the in-app billing path, in which a BillingClient broadcasts requests to the store package
 * and IABReceiver passes the store's reply broadcasts back to the client. A reply reaches the
 * client only if it carries the client's secureToken, and not after unbind. BillingHelper builds
 * setup and purchase flows on this: setup finishes only after a ping reply and then a
 * billingSupport reply, and a purchase needs setup to be done. Further tests cover how response
 * codes are read and how purchase records are parsed.
 */
package com.pelbenix.messenger.purchaseUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.BillingClient;
import unnamed.BillingErrorReporter;
import unnamed.BillingException;
import unnamed.BillingHelper;
import unnamed.PurchaseInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IABReceiverTest {
    /**
     * Every purchase callback result is appended here in order.
     */
    private final List<BillingException> results = new ArrayList<>();
    /**
     * Kept in a field so tearDown can unbind it even when a test fails partway through.
     */
    private BillingClient client;

    @After
    public void tearDown() {
        if (client != null) {
            client.unbind(RuntimeEnvironment.getApplication());
        }
    }

    private BillingClient connect(boolean[] connected) {
        client = new BillingClient(new BillingErrorReporter());
        // The callback sets connected[0]; the one-element array lets the lambda write to it.
        client.connect(RuntimeEnvironment.getApplication(), () -> connected[0] = true);
        return client;
    }

    private Intent storeReply(String action, boolean withToken) {
        // All reply actions share the store package prefix; each test names the suffix, such as
        // ping, purchase or billingSupport.
        Intent intent = new Intent("com.farsitel.bazaar." + action);
        if (withToken) {
            // Without this extra the receiver must ignore the reply, as the first test checks.
            intent.putExtra("secure", client.secureToken);
        }
        return intent;
    }

    @Test
    public void storeRepliesReachTheClientOnlyWithItsToken() {
        boolean[] connected = {false};
        connect(connected);
        // Connecting sends a ping broadcast that is addressed explicitly to the store package.
        Intent sent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.farsitel.bazaar.ping", sent.getAction());
        assertEquals("com.farsitel.bazaar", sent.getPackage());

        // The same ping without the token must not connect; only the reply with the token sets
        // both the callback flag and client.connected.
        new IABReceiver().onReceive(RuntimeEnvironment.getApplication(), storeReply("ping", false));
        assertFalse(connected[0]);
        new IABReceiver().onReceive(RuntimeEnvironment.getApplication(), storeReply("ping", true));
        assertTrue(connected[0]);
        assertTrue(client.connected);
    }

    @Test
    public void refusedPurchaseStaysUnpaidAndOpensNothing() {
        connect(new boolean[1]);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        client.launchBillingFlow(activity, activity, activity.getPackageName(), "coins_100", 1001, (result, purchase) -> results.add(result), null);
        Intent reply = storeReply("purchase", true);
        // With response code 3, sent as a long, the callback must get a failed result that carries
        // 3, and no activity may be started.
        reply.putExtra("RESPONSE_CODE", 3L);
        new IABReceiver().onReceive(activity, reply);
        assertEquals(1, results.size());
        assertFalse(results.get(0).isSuccess());
        assertEquals(3, results.get(0).response);
        assertNull(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void repliesAfterUnbindAreDropped() {
        boolean[] connected = {false};
        connect(connected);
        // After unbind, even a ping that carries the token must not reach the connect callback.
        client.unbind(RuntimeEnvironment.getApplication());
        new IABReceiver().onReceive(RuntimeEnvironment.getApplication(), storeReply("ping", true));
        assertFalse(connected[0]);
    }

    @Test
    public void helperWithoutAStoreNeverFinishesSetupAndCannotBuy() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingHelper helper = new BillingHelper(RuntimeEnvironment.getApplication(), "KEY");
        List<BillingException> setup = new ArrayList<>();
        // With no store reply, setup neither calls back nor sets setupDone, and launchPurchaseFlow
        // must then throw IllegalStateException without calling the purchase listener.
        helper.startSetup(setup::add);
        assertTrue(setup.isEmpty());
        assertFalse(helper.setupDone);
        try {
            helper.launchPurchaseFlow(activity, "coins_100", 1, (r, p) -> results.add(r), "pay-1");
            throw new AssertionError("purchase started without billing setup");
        } catch (IllegalStateException expected) {
            assertTrue(results.isEmpty());
        }
        helper.dispose();
    }

    @Test
    public void cancelledPurchaseFlowReportsFailure() throws Exception {
        BillingHelper helper = new BillingHelper(RuntimeEnvironment.getApplication(), "KEY");
        List<BillingException> setup = new ArrayList<>();
        helper.startSetup(setup::add);
        client = helper.client;
        // Setup needs both replies in this order: the ping connects, and billingSupport with
        // response 0 then completes setup with success.
        new IABReceiver().onReceive(RuntimeEnvironment.getApplication(), storeReply("ping", true));
        Intent support = storeReply("billingSupport", true);
        support.putExtra("RESPONSE_CODE", 0);
        new IABReceiver().onReceive(RuntimeEnvironment.getApplication(), support);
        assertTrue(setup.get(0).isSuccess());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PurchaseInfo> purchases = new ArrayList<>();
        helper.launchPurchaseFlow(activity, "coins_100", 7, (r, p) -> {
            results.add(r);
            purchases.add(p);
        }, "pay-2");
        // Request code 8 does not match the flow's code 7, so that result is not handled; a
        // cancelled result for code 7 is handled and reports failure with a null purchase.
        assertFalse(helper.handleActivityResult(8, Activity.RESULT_OK, new Intent()));
        assertTrue(helper.handleActivityResult(7, Activity.RESULT_CANCELED, null));
        assertFalse(results.get(0).isSuccess());
        assertNull(purchases.get(0));
    }

    @Test
    public void storeWithoutBillingSupportFailsSetup() {
        BillingHelper helper = new BillingHelper(RuntimeEnvironment.getApplication(), "KEY");
        List<BillingException> setup = new ArrayList<>();
        helper.startSetup(setup::add);
        client = helper.client;
        new IABReceiver().onReceive(RuntimeEnvironment.getApplication(), storeReply("ping", true));
        Intent support = storeReply("billingSupport", true);
        // Response 3 fails setup exactly once, keeping the code and a message that starts with the
        // billing v3 support text.
        support.putExtra("RESPONSE_CODE", 3);
        new IABReceiver().onReceive(RuntimeEnvironment.getApplication(), support);
        assertEquals(1, setup.size());
        assertFalse(setup.get(0).isSuccess());
        assertEquals(3, setup.get(0).response);
        assertTrue(setup.get(0).getMessage().startsWith("Error checking for billing v3 support."));
    }

    @Test
    public void responseCodesAreReadFromIntegerOrLongAndMissingMeansOk() {
        BillingClient c = new BillingClient(new BillingErrorReporter());
        android.os.Bundle bundle = new android.os.Bundle();
        // A missing RESPONSE_CODE reads as 0 and a long 7 becomes the int 7; putString then
        // replaces the long under the same key, and that String value must throw a
        // RuntimeException whose message mentions String.
        assertEquals(0, c.extractResponseCode(bundle));
        bundle.putLong("RESPONSE_CODE", 7L);
        assertEquals(7, c.extractResponseCode(bundle));
        bundle.putString("RESPONSE_CODE", "7");
        try {
            c.extractResponseCode(bundle);
            throw new AssertionError("a string response code was accepted");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("String"));
        }
    }

    @Test
    public void purchaseRecordPrefersTokenOverPurchaseToken() throws Exception {
        // When the JSON has both token and purchaseToken, token wins; when it has only
        // purchaseToken, that value is used.
        PurchaseInfo info = new PurchaseInfo("inapp", "{\"productId\":\"coins\",\"developerPayload\":\"p1\",\"purchaseToken\":\"old\",\"token\":\"new\"}", null);
        assertEquals("coins", info.productId);
        assertEquals("p1", info.developerPayload);
        assertEquals("new", info.purchaseToken);
        assertEquals("old", new PurchaseInfo("inapp", "{\"purchaseToken\":\"old\"}", null).purchaseToken);
    }
}
