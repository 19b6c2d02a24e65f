package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.LocalServer;

/** Issue 16: the settings reached from the drawer of a saved account's main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.settingstest") // a sandbox of its own, so ApiConfig loads after the server starts
public class SettingsTest {
    static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0, 0); // before ApiConfig loads
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static String call(String method, String path, String token, String form) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .method(method, form == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(form));
        if (token != null) b.header("X-Token", token);
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
        }
    }

    ActivityController<MainActivity> app;

    /** A saved, named account in slot 0, then the app from its launcher, with the drawer built. */
    MainActivity start(String mobile) throws Exception {
        SmsApp.initialized = false;
        String reply = null;
        for (int i = 0; i < 2; i++) {
            call("GET", "/user/add.json?mobile=" + mobile + "&device_uniqid=d" + mobile, null, null);
            reply = call("POST", "/user.json", null, "mobile=" + mobile + "&verification_code=" + server.codeFor(mobile));
            if (i == 0) call("PUT", "/user/update.json", new org.json.JSONObject(reply).getJSONObject("data").getString("token"), "nickname=Sam");
        }
        AccountSession.getInstance(0).applyLoginResponse(reply, 0);
        ConnectionManager.getInstance(0).setTransportMode(TransportMode.FORCE_TCP); // the local broker speaks plain MQTT
        app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = app.get();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS); // the drawer's footer is built after a second
        return activity;
    }

    @After
    public void tearDown() {
        ConnectionManager.getInstance(0).disconnect(AccountSession.getInstance(0).getUserId());
        AccountSession.getInstance(0).logout();
    }

    /** The drawer footer's menu icon opens the settings screen. */
    static MainFragment openSettings(MainActivity activity) {
        ViewGroup footer = (ViewGroup) activity.drawerContent.getChildAt(activity.drawerContent.getChildCount() - 1);
        footer.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(MainFragment.TAG);
        assertTrue(f != null && f.isVisible());
        return (MainFragment) f;
    }

    static Fragment top(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void themeChosenInSettingsIsKeptAfterRestart() throws Exception {
        MainActivity activity = start("5552001");
        openSettings(activity).binding.appearanceRow.performClick();
        HostActivity appearance = (HostActivity) top(activity);
        appearance.binding.itemBinding1.getRoot().performClick();
        ThemePickerFragment picker = (ThemePickerFragment) top(activity);
        int before = ThemeColors.themes.indexOf(ThemeColors.getCurrentTheme());
        int chosen = before == 1 ? 2 : 1;
        RecyclerView list = picker.binding.colorList;
        list.measure(0, 0);
        list.layout(0, 0, 2000, 200);
        ((ThemePickerFragment.ColorAdapter.ColorViewHolder) list.findViewHolderForAdapterPosition(chosen)).binding.rootFrame.performClick();
        picker.binding.applyButton.performClick();
        ShadowLooper.idleMainLooper();
        String name = ThemeColors.themes.get(chosen).name;
        assertEquals(name, ThemeColors.getCurrentTheme().name);

        Robolectric.buildActivity(MainActivity.class).setup(); // the app again: the saved choice holds
        assertEquals(name, SmsApp.appContext.getSharedPreferences("mainconfig", 0).getString("theme", null));
        assertEquals(name, ThemeColors.getCurrentTheme().name);
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        MainActivity activity = start("5552002");
        File video = new File(SmsApp.mediaPath + File.separator + "Video", "v.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        openSettings(activity).binding.clearCacheRow.performClick();
        ClearCacheFragment cache = (ClearCacheFragment) top(activity);
        assertEquals(4096, cache.items.get(0).size);
        assertTrue(cache.binding.actionButton.getText().toString(), cache.binding.actionButton.getText().toString().contains("4"));
        cache.binding.actionButton.performClick();
        await("the video folder is cleared", () -> !video.exists() && cache.items.get(0).size == 0);
    }

    /** Taps the digits on the lock screen's own keypad. */
    static void typePin(LockScreenDialogFragment lock, String pin) {
        RecyclerView pad = lock.binding.pinLockView;
        pad.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 1000, 2000);
        for (char digit : pin.toCharArray()) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                View key = pad.getChildAt(i);
                if (key instanceof android.widget.TextView && ((android.widget.TextView) key).getText().toString().equals(String.valueOf(digit))) key.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void appLockPinIsAskedOnResumeAndAWrongOneRefused() throws Exception {
        MainActivity activity = start("5552003");
        openSettings(activity).binding.privacyRow.performClick();
        MainSettingsFragment privacy = (MainSettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(MainSettingsFragment.TAG);
        ShadowLooper.idleMainLooper();
        privacy.binding.rowTen.performClick();
        ShadowLooper.idleMainLooper();
        SettingsFragment2 lockSettings = (SettingsFragment2) privacy.getChildFragmentManager().findFragmentById(com.pelbenix.messenger.R.id.items_container);
        lockSettings.binding.switch1.setChecked(true);
        ShadowLooper.idleMainLooper();
        ConfigFragment passcode = (ConfigFragment) privacy.getChildFragmentManager().findFragmentById(com.pelbenix.messenger.R.id.items_container);
        passcode.binding.pinInput.setText("2468");
        passcode.actionBar.actionBarMenuOnItemClick.onItemClick(1); // the confirm mark
        ShadowLooper.idleMainLooper();
        assertTrue(AccountSettings.isGlobalReady());

        app.pause().stop().restart().start().resume(); // the user leaves the app and comes back
        ShadowLooper.idleMainLooper();
        LockScreenDialogFragment lock = (LockScreenDialogFragment) activity.getFragmentManager().findFragmentByTag(LockScreenDialogFragment.class.getSimpleName());
        assertTrue(lock != null && lock.getDialog().isShowing());
        assertNotEquals(View.VISIBLE, activity.contentLayout.getVisibility());
        typePin(lock, "1357");
        assertTrue("a wrong PIN leaves the lock up", lock.getDialog() != null && lock.getDialog().isShowing() && LayoutHelper.locked);
        typePin(lock, "2468");
        assertFalse(LayoutHelper.locked);
        assertTrue(lock.getDialog() == null || !lock.getDialog().isShowing());
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());
    }
}
