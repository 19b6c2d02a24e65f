package unnamed;


import com.google.gson.JsonObject;
import com.pelbenix.messenger.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import server.ServerTestBase;

/** What the social job tests share (each test class names a sandbox of its own): the local server, accounts made on it, and the app started with account A saved. */
@RunWith(RobolectricTestRunner.class)
public abstract class SocialStart extends ServerTestBase {
    @BeforeClass
    public static void setAgent() {
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)"); // as a device's runtime sets it
    }

    /** Publishes a text as the given account does (its own MQTT client), as a chat message on the topic. */
    /** Whether a text view under root shows the text on screen. */
    static boolean shows(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root.isShown();
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++)
                if (shows(((android.view.ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    static void say(JsonObject account, String topic, String text) throws Exception {
        say(account, topic, "msgText", text);
    }

    static void say(JsonObject account, String topic, String type, String text) throws Exception {
        org.eclipse.paho.client.mqttv3.MqttClient c = new org.eclipse.paho.client.mqttv3.MqttClient("tcp://127.0.0.1:" + server.mqttPort(), account.get("clientId").getAsString(), new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
        org.eclipse.paho.client.mqttv3.MqttConnectOptions o = new org.eclipse.paho.client.mqttv3.MqttConnectOptions();
        o.setUserName(account.get("userId").getAsString());
        o.setPassword(account.get("token").getAsString().toCharArray());
        c.connect(o);
        c.publish(topic, ("{\"type\":\"" + type + "\",\"identifier\":\"x:1\",\"data\":" + new com.google.gson.JsonPrimitive(text) + "}").getBytes(java.nio.charset.StandardCharsets.UTF_8), 2, false);
        c.disconnect();
    }

    /** Returns once everything queued on the thread before now has run. */
    static void drain(CallThread thread) throws InterruptedException {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        thread.postDelayed(done::countDown, 0L);
        await("the queue drains", () -> done.getCount() == 0);
    }

    /** Saves account A's login as the app does and starts the app; returns once A's MQTT connection is up. */
    static MainActivity start(String loginReply) throws Exception {
        AccountSession.getInstance(0).applyLoginResponse(loginReply, 0);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the app's start queues a second account start behind the login's; once both have reached the connection thread, a connection seen is one that stays
        drain(AppExecutors.getInstance());
        drain(AppExecutors.connectionThread);
        int id = data(loginReply).get("userId").getAsInt();
        await("the app connects", () -> ConnectionManager.getInstance(0).getStatusOf(id) == ConnectionState.CONNECTED);
        return activity;
    }

    /** Opens the chat from the chat list, a tap on its row, and returns its chat screen once shown. */
    static com.pelbenix.messenger.activity.ComposeFragment openChat(MainActivity activity, long chatId) throws Exception {
        ChatListFragment list = (ChatListFragment) activity.getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getSimpleName());
        await("the chat is listed", () -> rowOf(list, chatId) >= 0);
        ChatListTestBase.row(list, rowOf(list, chatId)).performClick();
        await("the chat shows", () -> activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") != null && activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG").isVisible());
        return (com.pelbenix.messenger.activity.ComposeFragment) activity.getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
    }

    static int rowOf(ChatListFragment list, long chatId) {
        for (int i = 0; i < list.chatAdapter.getItemCount(); i++)
            if (ChatListTestBase.row(list, i).chatroom.id == chatId) return i;
        return -1;
    }

    /** A tap on the chat's toolbar header; returns the chat's profile that it opens. */
    static ChatState profile(com.pelbenix.messenger.activity.ComposeFragment chat) throws InterruptedException {
        tap(chat.binding.extraContainer3.getChildAt(0));
        await("the profile shows", () -> chat.getChildFragmentManager().findFragmentById(com.pelbenix.messenger.R.id.fl_profile_fragment_stub) instanceof ChatState
                && chat.getChildFragmentManager().findFragmentById(com.pelbenix.messenger.R.id.fl_profile_fragment_stub).isVisible());
        return (ChatState) chat.getChildFragmentManager().findFragmentById(com.pelbenix.messenger.R.id.fl_profile_fragment_stub);
    }

    /** A finger's tap on the profile's row, dragged into view; returns the screen it opens under the tag. */
    static <T extends androidx.fragment.app.Fragment> T tapRow(ChatState profile, int row, String tag) {
        tap(Finger.dragTo(profile.recyclerView, row));
        @SuppressWarnings("unchecked") T opened = (T) profile.getChildFragmentManager().findFragmentByTag(tag);
        return opened;
    }
}
