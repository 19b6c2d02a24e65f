package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.function.BooleanSupplier;

import server.LocalServer;
import unnamed.AccountPreferences;
import unnamed.AccountSession;
import unnamed.ChatListFragment;
import unnamed.ContactsController;
import unnamed.ConnectionManager;
import unnamed.ConnectionState;
import unnamed.TransportMode;
import unnamed.UserContact;

@RunWith(RobolectricTestRunner.class)
public class SavedAccountStartTest {
    final LocalServer server = LocalServer.start(0, 0);

    public SavedAccountStartTest() throws Exception {
    }

    @After
    public void tearDown() {
        server.stop();
    }

    String call(String method, String path, String token, String form) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .method(method, form == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(form));
        if (token != null) b.header("X-Token", token);
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    String login(String mobile) throws Exception {
        call("GET", "/user/add.json?mobile=" + mobile + "&device_uniqid=d1", null, null);
        return call("POST", "/user.json", null, "mobile=" + mobile + "&verification_code=" + server.codeFor(mobile));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void savedAccountShowsChatListAndConnects() throws Exception {
        String first = new JSONObject(login("5551234")).getJSONObject("data").getString("token");
        call("PUT", "/user/update.json", first, "nickname=Sam");
        String reply = login("5551234");
        JSONObject d = new JSONObject(reply).getJSONObject("data");
        int me = d.getInt("userId");
        // stored as AccountSession.applyLoginResponse stores a login; the local broker speaks plain TCP
        UserContact user = new UserContact();
        user.setUserId(me);
        user.setMobile(d.getString("mobile"));
        user.setNickname(d.getString("nickname"));
        ContactsController.getInstance(0).saveContact(user);
        AccountSession session = AccountSession.getInstance(0);
        session.setUserId(me);
        session.saveAuthToken(d.getString("token"));
        session.setMobile(d.getString("mobile"));
        AccountPreferences.getInstance(0).putValue("MQTT_CLIENTID", d.getString("clientId"));
        session.setMqttServerAddress(d.getString("mqtt_server"));
        ConnectionManager.getInstance(0).setTransportMode(TransportMode.FORCE_TCP);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(RegisterActivity.class.getSimpleName()));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getSimpleName()).isVisible());

        String clientId = d.getString("clientId");
        waitFor(() -> server.isConnected(clientId));
        waitFor(() -> ConnectionManager.getInstance(0).getStatusOf(me) == ConnectionState.CONNECTED);
    }
}
