package unnamed;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import server.ServerTestBase;

/** The start the settings tests share: the local server, a saved account, the app from its launcher and its drawer's settings. */
public abstract class SettingsAppStart extends ServerTestBase {
    /** A second account logged in at the server and connected to its broker, as another device; what reaches it goes to inbox. Returns its login data. */
    static org.json.JSONObject peer(String mobile, java.util.concurrent.BlockingQueue<String> inbox) throws Exception {
        call("GET", "/user/add.json?mobile=" + mobile + "&device_uniqid=d" + mobile, null, null);
        org.json.JSONObject d = new org.json.JSONObject(call("POST", "/user.json", null, "mobile=" + mobile + "&verification_code=" + server.codeFor(mobile))).getJSONObject("data");
        call("PUT", "/user/update.json", d.getString("token"), "nickname=Bob");
        peerClient = new MqttClient("tcp://127.0.0.1:" + server.mqttPort(), d.getString("clientId"), new MemoryPersistence());
        peerClient.setCallback(new MqttCallback() {
            public void connectionLost(Throwable cause) {
            }

            public void messageArrived(String topic, MqttMessage m) {
                inbox.add(new String(m.getPayload(), StandardCharsets.UTF_8));
            }

            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions o = new MqttConnectOptions();
        o.setUserName(String.valueOf(d.getInt("userId")));
        o.setPassword(d.getString("token").toCharArray());
        peerClient.connect(o);
        return d;
    }

    static MqttClient peerClient;

    /** The peer sends a text to the user. */
    static void peerSays(org.json.JSONObject peer, int to, String text) throws Exception {
        org.json.JSONObject m = new org.json.JSONObject().put("type", "msgText").put("identifier", peer.getString("clientId") + ":" + System.nanoTime()).put("data", text);
        peerClient.publish("u/" + to + "/" + peer.getInt("userId"), m.toString().getBytes(StandardCharsets.UTF_8), 2, false);
    }

    ActivityController<MainActivity> app;

    /** A saved, named account in slot 0, then the app from its launcher, with the drawer built. */
    MainActivity start(String mobile) throws Exception {
        return start(mobile, false);
    }

    /** The same, the window given the focus as it shows (as on a device) when focused is set. */
    MainActivity start(String mobile, boolean focused) throws Exception {
        SmsApp.initialized = false;
        String reply = null;
        for (int i = 0; i < 2; i++) {
            call("GET", "/user/add.json?mobile=" + mobile + "&device_uniqid=d" + mobile, null, null);
            reply = call("POST", "/user.json", null, "mobile=" + mobile + "&verification_code=" + server.codeFor(mobile));
            if (i == 0) call("PUT", "/user/update.json", new org.json.JSONObject(reply).getJSONObject("data").getString("token"), "nickname=Sam");
        }
        AccountSession.getInstance(0).applyLoginResponse(reply, 0);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        app = Robolectric.buildActivity(MainActivity.class).setup();
        if (focused) app.windowFocusChanged(true);
        MainActivity activity = app.get();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS); // the drawer's footer is built after a second
        return activity;
    }

    @After
    public void tearDown() throws Exception {
        if (peerClient != null && peerClient.isConnected()) peerClient.disconnect();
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

    static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    static Fragment top(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
