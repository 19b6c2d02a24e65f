package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.function.BooleanSupplier;

import server.LocalServer;
import unnamed.AccountPreferences;
import unnamed.AccountSession;
import unnamed.ConnectionManager;
import unnamed.ContactsController;
import unnamed.TransportMode;
import unnamed.UserContact;

/** The wallet of a saved account shows the balance the server keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.wallettest")
public class WalletTest {
    static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0, 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void tearDown() {
        ConnectionManager.getInstance(0).disconnect(AccountSession.getInstance(0).getUserId());
        AccountSession.getInstance(0).logout();
    }

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A saved account, stored as AccountSession.applyLoginResponse stores it. */
    static void savedAccount(String mobile) throws Exception {
        String form = "mobile=" + mobile + "&verification_code=" + server.state.issueCode(mobile);
        JSONObject d = new JSONObject(HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/user.json"))
                .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form)).build(),
                HttpResponse.BodyHandlers.ofString()).body()).getJSONObject("data");
        UserContact user = new UserContact();
        user.setUserId(d.getInt("userId"));
        user.setMobile(d.getString("mobile"));
        user.setNickname("Lee");
        ContactsController.getInstance(0).saveContact(user);
        AccountSession.getInstance(0).setUserId(d.getInt("userId"));
        AccountSession.getInstance(0).saveAuthToken(d.getString("token"));
        AccountSession.getInstance(0).setMobile(d.getString("mobile"));
        AccountPreferences.getInstance(0).putValue("MQTT_CLIENTID", d.getString("clientId"));
        AccountSession.getInstance(0).setMqttServerAddress(d.getString("mqtt_server"));
        ConnectionManager.getInstance(0).setTransportMode(TransportMode.FORCE_TCP);
    }

    @Test
    public void walletShowsTheServersBalance() throws Exception {
        savedAccount("5558888");
        server.credit("5558888", "IRT", 12500);
        Robolectric.buildActivity(MainActivity.class).setup();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        await("the balance", () -> wallet.binding.tvTomanBalance.getText().length() > 0);
        assertEquals("12,500", wallet.binding.tvTomanBalance.getText().toString());
        assertEquals(View.VISIBLE, wallet.binding.layoutToman.getVisibility());
    }
}
