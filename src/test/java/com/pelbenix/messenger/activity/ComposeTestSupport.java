package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import server.ServerTestBase;
import unnamed.AccountSession;
import unnamed.ConnectionManager;
import unnamed.ConnectionState;

/** Shared steps of the compose tests: account A in the app, its peer B as a plain MQTT client. */
abstract class ComposeTestSupport extends ServerTestBase {
    JsonObject a, b;
    MqttClient peer;
    final BlockingQueue<JsonObject> inbox = new LinkedBlockingQueue<>();

    /** Logs both in on the server; B connects to the broker as a plain client. */
    void accounts() throws Exception {
        a = data(login("15550201", "Ann"));
        b = data(login("15550202", "Bob"));
        peer = new MqttClient("tcp://127.0.0.1:" + server.mqttPort(), b.get("clientId").getAsString(), new MemoryPersistence());
        peer.setCallback(new MqttCallback() {
            public void connectionLost(Throwable cause) {
            }

            public void messageArrived(String topic, MqttMessage m) {
                inbox.add(JsonParser.parseString(new String(m.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject());
            }

            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions o = new MqttConnectOptions();
        o.setUserName(b.get("userId").getAsString());
        o.setPassword(b.get("token").getAsString().toCharArray());
        peer.connect(o);
    }

    /** Starts the app with A's saved login and waits for its connection. */
    ActivityController<MainActivity> startApp() throws Exception {
        AccountSession.getInstance(0).applyLoginResponse("{\"data\":" + a + "}", 0);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "im.medad.messenger.androidx-startup"); // as Android does before the app starts; Robolectric installs no manifest provider
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        await("A connects", () -> ConnectionManager.getInstance(0).getStatusOf(a.get("userId").getAsInt()) == ConnectionState.CONNECTED);
        return app;
    }

    static String photo;

    /** The device's gallery: the one photo. */
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.toString().contains("images")) c.addRow(new Object[]{1, 7, "Camera", photo, 1L, 0, 200, 100, 1000});
            return c;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Opens the chat with the peer on a device whose gallery holds the one photo (200x100), with storage room and its permissions. */
    ComposeFragment openChatWithGallery() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage is there, with room
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ActivityController<MainActivity> app = startApp();
        Bitmap original = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        original.eraseColor(0xff3366cc);
        photo = new File(app.get().getFilesDir(), "photo.png").getPath();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            original.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        return openChat(app, room);
    }

    /** B's next message of this type. */
    JsonObject peerGets(String type) throws Exception {
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ShadowLooper.idleMainLooper()) {
            JsonObject m = inbox.poll(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (m != null && type.equals(m.has("type") ? m.get("type").getAsString() : null)) return m;
        }
        throw new AssertionError("B got no " + type);
    }

    /** B publishes on the A-B chat topic. */
    void peerSends(String json) throws Exception {
        peer.publish("u/" + a.get("userId").getAsString() + "/" + b.get("userId").getAsString(), json.getBytes(StandardCharsets.UTF_8), 2, false);
    }

    /** The chat in which A stored a message with this text, or 0. */
    static long storedChat(String body) {
        try (android.database.Cursor c = unnamed.ChatDatabase.getInstance(0).database.rawQuery("select chatroom_id from message where body = ?", new String[]{body})) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    /** Opens the chat as a notification's intent does, and returns the compose screen. */
    ComposeFragment openChat(ActivityController<MainActivity> app, long chatroomId) throws Exception {
        app.newIntent(new Intent(app.get(), MainActivity.class).putExtra("chatRoomId", chatroomId).putExtra("currentAccount", 0));
        await("the chat opens", () -> app.get().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") != null);
        Fragment f = app.get().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        await("the chat shows", () -> f.isVisible());
        await("its messages are loaded", () -> ((ComposeFragment) f).binding.loadingIndicator.getVisibility() != android.view.View.VISIBLE); // as a user waits before writing
        return (ComposeFragment) f;
    }

    /** Opens the chat by a tap on its row in the chat list, and returns the compose screen once its messages are loaded. */
    ComposeFragment tapChat(ActivityController<MainActivity> app, long chatroomId) throws Exception {
        ComposeFragment chat = tapRow(app, chatroomId);
        await("its messages are loaded", () -> chat.binding.loadingIndicator.getVisibility() != android.view.View.VISIBLE);
        return chat;
    }

    /** Taps the chat's row in the chat list, and returns the compose screen once it shows (its messages may still load). */
    static ComposeFragment tapRow(ActivityController<MainActivity> app, long chatroomId) throws Exception {
        androidx.recyclerview.widget.RecyclerView rows = ((unnamed.ChatListFragment) app.get().getSupportFragmentManager().findFragmentByTag(unnamed.ChatListFragment.class.getSimpleName())).chatRecyclerView;
        java.util.function.Predicate<android.view.View> row = v -> v instanceof com.pelbenix.messenger.demo.cell.ConversationCell && ((com.pelbenix.messenger.demo.cell.ConversationCell) v).chatroom.id == chatroomId && shown(v);
        await("the chat's row shows", () -> find(rows, row) != null);
        tap(find(rows, row));
        await("the chat opens", () -> app.get().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") instanceof ComposeFragment && app.get().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG").isVisible());
        return (ComposeFragment) app.get().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
    }

    /** Leaves the chat by its toolbar's back arrow, and waits until it is closed. */
    static void leave(ActivityController<MainActivity> app, ComposeFragment chat) throws Exception {
        android.view.View back = chat.getView().findViewById(com.pelbenix.messenger.R.id.rlBack);
        await("the back arrow shows", () -> shown(back));
        tap(back);
        await("the chat closes", () -> app.get().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") == null);
    }

    /** A press of the device's back key. */
    static void back(ActivityController<MainActivity> app) {
        app.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        app.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    /** A's saved chat with B under the server's chat id, which B learns from the echo of its first text. */
    long savedChatWithPeer(String firstText) throws Exception {
        peerSends("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":1\",\"data\":\"" + firstText + "\"}");
        long id = peerGets("msgText").get("to").getAsLong();
        com.pelbenix.messenger.model.ChatroomModel room = new com.pelbenix.messenger.model.ChatroomModel();
        room.id = room.chatroomId = room.roomId = room.chatId = id;
        room.userId = b.get("userId").getAsInt();
        room.name = "Bob";
        unnamed.ChatroomManager.getInstance(0).saveChatroom(room, false);
        return id;
    }

    /** Types the text and presses send on the open chat; returns what B gets. */
    static JsonObject send(ComposeTestSupport t, ComposeFragment chat, String text) throws Exception {
        chat.binding.editText.setText(text);
        tap(chat.binding.icon);
        return t.peerGets("msgText");
    }

    /** Taps the message's words in its bubble and picks an item of the action list it shows. */
    static void act(ComposeFragment chat, String text, String item) throws Exception {
        await("the cell of " + text, () -> cell(chat, text) != null);
        ShadowLooper.idleMainLooper(); // the cell as last bound: each bind makes its words' view anew
        if (cell(chat, text).pollCell != null) cell(chat, text).listener.onCellClick(cell(chat, text)); // a poll's cell takes its taps for its options
        else tap(cell(chat, text).textBinder.bodyText);
        com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog d = (com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(d.items + " has " + item, d.items.contains(item));
        tap(find(d.getWindow().getDecorView(), v -> v instanceof android.widget.TextView && v.isShown() && item.contentEquals(((android.widget.TextView) v).getText())));
    }

    /** The message cell that shows this text. */
    static com.pelbenix.messenger.demo.cell.BaseCell cell(ComposeFragment chat, String text) {
        for (int i = 0; i < chat.listView.getChildCount(); i++)
            if (chat.listView.getChildAt(i) instanceof com.pelbenix.messenger.demo.cell.BaseCell
                    && text.equals(((com.pelbenix.messenger.demo.cell.BaseCell) chat.listView.getChildAt(i)).message.msgData))
                return (com.pelbenix.messenger.demo.cell.BaseCell) chat.listView.getChildAt(i);
        return null;
    }

    /** Whether the cell of this text shows the given state icon. */
    static boolean showsState(ComposeFragment chat, String text, android.graphics.drawable.Drawable icon) {
        com.pelbenix.messenger.demo.cell.BaseCell c = cell(chat, text);
        return c != null && c.statusView != null && icon != null && c.statusView.getCompoundDrawablesRelative()[2] == icon;
    }

    /** The colour the view draws at its middle. */
    static int drawnCentre(android.view.View v) {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /** Opens the attach sheet with the chat's attach button and taps the sheet's item that shows this word, as a user sees it. */
    static void tapAttachItem(ComposeFragment chat, int word) throws Exception {
        await("the attach button shows", () -> shown(chat.binding.clearIcon));
        tap(chat.binding.clearIcon);
        java.util.function.Supplier<android.view.View> item = () -> {
            androidx.recyclerview.widget.RecyclerView grid = chat.attachAlert.binding.attachGrid;
            for (int i = 0; i < grid.getChildCount(); i++) {
                unnamed.GridItemBinding b = ((com.pelbenix.messenger.components.ChatAttachAlert.GridAdapter.GridViewHolder) grid.getChildViewHolder(grid.getChildAt(i))).binding;
                if (chat.getString(word).contentEquals(b.titleText.getText()) && shown(b.titleText) && shown(b.actionButton) && shown(b.itemLayout)) return b.itemLayout;
            }
            return null;
        };
        await("the sheet's item " + chat.getString(word) + " shows with its word", () -> item.get() != null);
        tap(item.get());
    }

    /** The first view under root that matches. */
    static android.view.View find(android.view.View root, java.util.function.Predicate<android.view.View> match) {
        if (match.test(root)) return root;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            android.view.View found = find(((android.view.ViewGroup) root).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** Whether a view under root shows the text. */
    static boolean shows(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return true;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++)
                if (shows(((android.view.ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }
}
