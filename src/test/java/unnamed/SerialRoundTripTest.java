package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbenix.messenger.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.LocalServer;

/** lib-serial: what the app reads and writes through its JSON binder and its MessagePack client. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.serialroundtriptest")
public class SerialRoundTripTest {
    static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0, 0);
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)"); // as a device's runtime sets it
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static JsonObject login(String mobile, String nickname) throws Exception {
        HttpClient http = HttpClient.newHttpClient();
        http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/user/add.json?mobile=" + mobile + "&device_uniqid=d1")).build(), HttpResponse.BodyHandlers.ofString());
        String reply = http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/user.json"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("mobile=" + mobile + "&verification_code=" + server.codeFor(mobile))).build(), HttpResponse.BodyHandlers.ofString()).body();
        JsonObject d = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
        http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/user/update.json")).header("X-Token", d.get("token").getAsString())
                .header("Content-Type", "application/x-www-form-urlencoded")
                .PUT(HttpRequest.BodyPublishers.ofString("nickname=" + nickname)).build(), HttpResponse.BodyHandlers.ofString());
        return d;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); Thread.sleep(50)) {
            assertTrue(System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void serverReplySettingsThemeAndMessagePackBodyKeepTheirValues() throws Exception {
        JsonObject me = login("5550001", "Sam");
        int kim = login("5550002", "Kim").get("userId").getAsInt();
        AccountSession.getInstance(0).setUserId(me.get("userId").getAsInt());
        AccountSession.getInstance(0).saveAuthToken(me.get("token").getAsString());
        AccountSession.getInstance(0).setMobile("5550001");
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();

        // the server's contact reply, bound into the app's model
        AtomicReference<UserContact> contact = new AtomicReference<>();
        ContactsController.getInstance(0).loadContactFromServer(kim, new ContactCallback() {
            public void onSuccess(UserContact c) { contact.set(c); }
            public void onFailure(ResultHolder2 error) { }
        });
        await(() -> contact.get() != null);
        assertEquals(kim, contact.get().getUserId());
        assertEquals("Kim", contact.get().getNickname());

        // a saved setting is read back by the next load of the account's settings
        AccountSettings.getInstance(0).setAccentIndex(3).saveSettings();
        await(() -> new AccountSettings(0).getAccentIndex() == 3);

        // a saved theme file parses back to the colors it was written from
        ThemeColors.overrideColors.put("chatBackground", 0xff336699);
        ThemeColors.saveTheme("Mine.attheme");
        assertEquals(ThemeColors.overrideColors, ThemeColors.parseColorFile(new File(ThemeColors.themesByName.get("Mine.attheme").path), null));

        // the push token goes to the server as a MessagePack body
        AtomicReference<AsyncResult<BaseResponse>> answer = new AtomicReference<>();
        new FcmTokenRegistrar(0).register("fcm-token-1", new ListenerRegistry<BaseResponse>() {
            public void addListener(AsyncResult<BaseResponse> r) { answer.set(r); }
            public void removeListener(AsyncResult<BaseResponse> r) { answer.set(r); }
        });
        await(() -> answer.get() != null);
        assertNotNull(answer.get().data);
        assertEquals("fcm-token-1", server.pushTokenOf(me.get("token").getAsString()));
    }
}
