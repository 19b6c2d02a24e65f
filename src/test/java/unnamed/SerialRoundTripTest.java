package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/** What the app reads and writes through its JSON binder and its MessagePack client. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.serialroundtriptest")
public class SerialRoundTripTest extends server.ServerTestBase {
    @BeforeClass
    public static void setAgent() {
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)"); // as a device's runtime sets it
    }

    @Test
    public void serverReplySettingsThemeAndMessagePackBodyKeepTheirValues() throws Exception {
        JsonObject me = data(login("5550001", "Sam"));
        int kim = data(login("5550002", "Kim")).get("userId").getAsInt();
        AccountSession.getInstance(0).setUserId(me.get("userId").getAsInt());
        AccountSession.getInstance(0).saveAuthToken(me.get("token").getAsString());
        AccountSession.getInstance(0).setMobile("5550001");
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();

        // the server's contact reply, bound into the app's model
        AtomicReference<UserContact> contact = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        ContactsController.getInstance(0).loadContactFromServer(kim, new ContactCallback() {
            public void onSuccess(UserContact c) { contact.set(c); }
            public void onFailure(ApiResult error) { failure.set(error.code + " " + error.message + " " + error.exception); }
        });
        await("the contact", () -> contact.get() != null || failure.get() != null);
        assertNull(failure.get());
        assertEquals(kim, contact.get().getUserId());
        assertEquals("Kim", contact.get().getNickname());

        // a saved setting is read back by the next load of the account's settings
        AccountSettings.getInstance(0).setAccentIndex(3).saveSettings();
        await("the saved setting", () -> new AccountSettings(0).getAccentIndex() == 3);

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
        await("the token reply", () -> answer.get() != null);
        assertNotNull(answer.get().data);
        assertEquals("fcm-token-1", server.pushTokenOf(me.get("token").getAsString()));
    }
}
