/*
 * Runs the wallet screen against the test server in its own Robolectric sandbox, with a shadow
 * over IABReceiver. savedAccount logs in by posting a server-issued verification code to
 * /user.json and writes the returned id, token, mobile, client id and MQTT address into the
 * account-0 singletons, so each test calls it before building any activity; tearDown disconnects
 * and logs that account out after every test. The first test credits IRT and follows the wallet
 * until it closes on the main screen's web wallet. The second installs a store package and
 * receiver, credits USD and coin, taps purchase and checks that the payment is recorded while no
 * consume request is sent.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.purchaseUtil.IABReceiver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowLooper;


import server.ServerTestBase;
import unnamed.AccountPreferences;
import unnamed.AccountSession;
import unnamed.AppStoreStandIn;
import unnamed.ConnectionManager;
import unnamed.ContactsController;
import unnamed.PrefsManager;
import unnamed.UserContact;
import unnamed.WebViewFragment;

/** The wallet of a saved account shows the balance the server keeps; without the store it closes on the web wallet, which the main screen shows; its balance rows show their currency words; a purchase the store does not complete stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.wallettest", shadows = WalletTest.PackageDelivery.class)
public class WalletTest extends ServerTestBase {
    /** As on a device, a broadcast sent to another package (the store) does not reach the app's receiver. */
    @Implements(IABReceiver.class)
    public static class PackageDelivery extends org.robolectric.shadows.ShadowBroadcastReceiver {
        /**
         * The IABReceiver this shadow wraps, injected by Robolectric so the real onReceive can
         * still be reached.
         */
        @RealObject IABReceiver real;

        /**
         * Only intents with no target package, or targeted at the app's own package, reach the
         * real onReceive; an intent addressed to the store's package is dropped here, as it would
         * be on a device.
         */
        @Implementation
        public void onReceive(Context context, Intent intent) {
            // directlyOn calls the real method past this shadow, so the call does not come back
            // into this method.
            if (intent.getPackage() == null || intent.getPackage().equals(context.getPackageName()))
                Shadow.directlyOn(real, IABReceiver.class, "onReceive", ClassParameter.from(Context.class, context), ClassParameter.from(Intent.class, intent));
        }
    }


    /**
     * disconnect is given the user id that savedAccount stored, read before logout runs, so the
     * next test in this sandbox starts with no connection and no session.
     */
    @After
    public void tearDown() {
        ConnectionManager.getInstance(0).disconnect(AccountSession.getInstance(0).getUserId());
        AccountSession.getInstance(0).logout();
    }

    /** A saved account, stored as AccountSession.applyLoginResponse stores it. */
    static void savedAccount(String mobile) throws Exception {
        // The server issues a code for the number and the form sends it straight back, so the POST
        // both registers and logs in; its data object carries userId, mobile, token, clientId and
        // mqtt_server, each of which is read below.
        String form = "mobile=" + mobile + "&verification_code=" + server.state.issueCode(mobile);
        JSONObject d = new JSONObject(call("POST", "/user.json", null, form)).getJSONObject("data");
        // The user is saved as a contact under the server's id with a fixed nickname, alongside
        // the session fields set next.
        UserContact user = new UserContact();
        user.setUserId(d.getInt("userId"));
        user.setMobile(d.getString("mobile"));
        user.setNickname("Lee");
        ContactsController.getInstance(0).saveContact(user);
        AccountSession.getInstance(0).setUserId(d.getInt("userId"));
        AccountSession.getInstance(0).saveAuthToken(d.getString("token"));
        AccountSession.getInstance(0).setMobile(d.getString("mobile"));
        // The MQTT client id goes into per-account preferences under MQTT_CLIENTID, not into the
        // session.
        AccountPreferences.getInstance(0).putValue("MQTT_CLIENTID", d.getString("clientId"));
        AccountSession.getInstance(0).setMqttServerAddress(d.getString("mqtt_server"));
    }

    @Test
    public void walletShowsTheServersBalance() throws Exception {
        savedAccount("5558888");
        // 12500 IRT is expected back in the Toman row with a thousands separator, as "12,500".
        server.credit("5558888", "IRT", 12500);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        // The main activity is built before the wallet so that it is running when the wallet
        // closes on the web wallet, which it shows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The balance arrives from the server after setup, so the text is awaited before it is
        // compared.
        await("the balance", () -> wallet.binding.tvTomanBalance.getText().length() > 0);
        assertEquals("12,500", wallet.binding.tvTomanBalance.getText().toString());
        assertEquals(View.VISIBLE, wallet.binding.layoutToman.getVisibility());

        // without the store the wallet closes on the web wallet, which the main screen shows
        await("the web wallet shows", () -> main.getSupportFragmentManager().findFragmentByTag(WebViewFragment.TAG) != null
                && main.getSupportFragmentManager().findFragmentByTag(WebViewFragment.TAG).getView() != null && main.getSupportFragmentManager().findFragmentByTag(WebViewFragment.TAG).getView().isShown());
        // Looked up by WebViewFragment.TAG after the await above has proved the fragment exists
        // and is on screen.
        WebViewFragment web = (WebViewFragment) main.getSupportFragmentManager().findFragmentByTag(WebViewFragment.TAG);
        assertTrue(wallet.isFinishing());
        // Only the URL's prefix is checked: the server's /web/wallet with section=gap_app and a t
        // parameter whose value the test does not fix.
        assertTrue(shadowOf(web.binding.contentView).getLastLoadedUrl().startsWith(server.baseUrl() + "/web/wallet?section=gap_app&t="));
        assertEquals(main.getString(com.pelbenix.messenger.R.string.wallet), web.actionBar.getTitleTextView().getText().toString());
        assertTrue(web.actionBar.getTitleTextView().isShown());
    }

    @Test
    public void purchaseTheStoreDoesNotCompleteStaysUnpaid() throws Exception {
        savedAccount("5559999");
        // the product list as the app caches it from the server
        PrefsManager.getInstance().putString("PRODUCTS_CAFEBAZAAR", "[{\"sku\":\"coin100\",\"title\":\"100 coins\",\"amount\":\"50000\",\"currency\":\"IRT\"}]");
        // Registering the store's package as installed lets the wallet set up billing instead of
        // closing on the web wallet as in the first test.
        PackageInfo installed = new PackageInfo();
        installed.packageName = AppStoreStandIn.STORE;
        shadowOf(SmsApp.appContext.getPackageManager()).installPackage(installed);
        AppStoreStandIn store = new AppStoreStandIn();
        // The receiver is registered exported with its own filter; its requests list is where the
        // later checks look for purchase and consume actions.
        SmsApp.appContext.registerReceiver(store, store.filter(), Context.RECEIVER_EXPORTED);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        Robolectric.buildActivity(MainActivity.class).setup();
        // The USD and coin credits go in before the wallet opens, so its balance fetch sees them.
        server.credit("5559999", "USD", 5);
        server.credit("5559999", "coin", 40);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The purchase button is tapped only once the billing helper reports setupDone.
        await("the store's billing", () -> wallet.billingHelper != null && wallet.billingHelper.setupDone);
        await("the balances", () -> wallet.binding.tvCoinBalance.getText().length() > 0 && wallet.binding.tvDollarBalance.getText().length() > 0);
        // isShown and a positive width together require each word to be laid out on screen, not
        // merely to hold text.
        for (android.widget.TextView word : new android.widget.TextView[]{wallet.binding.tvToman, wallet.binding.tvDollar, wallet.binding.tvCoin}) // each row's currency word shows beside its amount
            assertTrue(word.getText() + " shows", word.isShown() && word.getWidth() > 0);
        assertEquals("Toman Dollar Coin", wallet.binding.tvToman.getText() + " " + wallet.binding.tvDollar.getText() + " " + wallet.binding.tvCoin.getText());
        wallet.binding.btnPurchase.performClick();
        // Waits until the store has received a request whose action ends in .purchase.
        await("the store's purchase", () -> store.requests.stream().anyMatch(r -> r.getAction().endsWith(".purchase")));
        // The fixed sleep and a main-looper idle let any reply from the store, and any request
        // sent after it, run before the final checks, so a late consume request would still be
        // seen.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        // next() takes the first payment entry, so at least one must exist; its value is the
        // cached product's sku, coin100.
        assertEquals("coin100", server.payments("5559999").values().iterator().next());
        // The cached product costs 50000 IRT, yet the IRT balance stays at 0 because the store
        // never completed the purchase.
        assertEquals(0, server.balance("5559999", "IRT"));
        assertTrue(store.requests.stream().noneMatch(r -> r.getAction().endsWith(".consume")));
    }
}
