/*
 * Checks that an account stored before the start skips registration. The test logs in to a
 * LocalServer over HTTP and writes the reply into account 0's session, contact store and
 * preferences. It then starts MainActivity, checks that the chat list shows instead of
 * registration, and polls until both the server and ConnectionManager report the connection. The
 * constructor clears the app's static state so the start runs as in a new process. tearDown
 * disconnects, logs out and stops the server.
 */
package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelbenix.messenger.app.SmsApp;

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
import unnamed.UserContact;

@RunWith(RobolectricTestRunner.class)
public class SavedAccountStartTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server.
     */
    final LocalServer server = LocalServer.start(0, 0);

    public SavedAccountStartTest() throws Exception {
        // a fresh process: no earlier test's start or sessions in the app's static state
        SmsApp.initialized = false;
        // New three-slot arrays drop any session or connection manager kept from an earlier test
        // in the same process.
        AccountSession.instances = new AccountSession[3];
        ConnectionManager.instances = new ConnectionManager[3];
    }

    @After
    public void tearDown() {
        ConnectionManager.getInstance(0).disconnect(AccountSession.getInstance(0).getUserId());
        AccountSession.getInstance(0).logout();
        server.stop();
    }

    /**
     * Sends a form-encoded request with any method. A null form sends no body, and a null token
     * omits X-Token. It returns the reply body whatever the status code.
     */
    String call(String method, String path, String token, String form) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .method(method, form == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(form));
        if (token != null) b.header("X-Token", token);
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * The GET makes the server issue a code for the number, and the POST sends that code back. The
     * reply's raw JSON is returned.
     */
    String login(String mobile) throws Exception {
        call("GET", "/user/add.json?mobile=" + mobile + "&device_uniqid=d1", null, null);
        return call("POST", "/user.json", null, "mobile=" + mobile + "&verification_code=" + server.codeFor(mobile));
    }

    /**
     * Polls up to 300 times with 50 ms pauses, about 15 seconds, and idles the main looper each
     * time so posted UI work can run. The final assert fails the test if the condition still does
     * not hold.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Logs in on the server and stores the reply as AccountSession.applyLoginResponse stores it. */
    JSONObject saveLogin(String mobile, String token) throws Exception {
        // The first login's token is used to set a nickname, so the second login's reply carries
        // the nickname that is stored below.
        String first = new JSONObject(login(mobile)).getJSONObject("data").getString("token");
        call("PUT", "/user/update.json", first, "nickname=Sam");
        JSONObject d = new JSONObject(login(mobile)).getJSONObject("data");
        UserContact user = new UserContact();
        user.setUserId(d.getInt("userId"));
        user.setMobile(d.getString("mobile"));
        user.setNickname(d.getString("nickname"));
        ContactsController.getInstance(0).saveContact(user);
        AccountSession session = AccountSession.getInstance(0);
        session.setUserId(d.getInt("userId"));
        // A non-null token parameter is stored in place of the issued one; null keeps the token
        // the server issued.
        session.saveAuthToken(token != null ? token : d.getString("token"));
        session.setMobile(d.getString("mobile"));
        AccountPreferences.getInstance(0).putValue("MQTT_CLIENTID", d.getString("clientId"));
        session.setMqttServerAddress(d.getString("mqtt_server"));
        // the local broker speaks plain TCP
        return d;
    }

    MainActivity start() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Start succeeds only if no registration fragment exists and the chat list is visible.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(RegisterActivity.class.getSimpleName()));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getSimpleName()).isVisible());
        return activity;
    }

    @Test
    public void savedAccountShowsChatListAndConnects() throws Exception {
        JSONObject d = saveLogin("5551234", null);
        start();
        // Waits for the server's side of the connection first, then for the app's own status of
        // the user.
        waitFor(() -> server.isConnected(d.optString("clientId")));
        waitFor(() -> ConnectionManager.getInstance(0).getStatusOf(d.optInt("userId")) == ConnectionState.CONNECTED);
    }
}
