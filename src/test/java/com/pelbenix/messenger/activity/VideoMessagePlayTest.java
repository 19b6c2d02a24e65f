package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.demo.cell.BaseCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** A video the peer sends is fetched from the server into the open chat; its play button opens the player screen, which plays it with pause, play and seek. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat's cells precompute their text
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.videomessageplaytest") // own sandbox: ApiConfig loads after the server starts
public class VideoMessagePlayTest extends ComposeTestSupport {

    /** One second of 8 kHz 16-bit mono PCM in a WAV file: a clip the player reads without a codec. */
    static byte[] clip() {
        ByteBuffer wav = ByteBuffer.allocate(44 + 16000).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + 16000).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(16000);
        return wav.array();
    }

    /** The peer sends a media message of this type whose file is on the server; returns the file's URL. */
    static String peerSendsMedia(ComposeTestSupport t, String type, int n) throws Exception {
        byte[] bytes = clip();
        String url = upload(t.b.get("token").getAsString(), bytes);
        JsonObject data = new JsonObject();
        data.addProperty("SID", url.substring(url.lastIndexOf('/') + 1));
        data.addProperty("path", url);
        data.addProperty("filename", "clip" + n);
        data.addProperty("extension", "wav");
        data.addProperty("filesize", bytes.length);
        data.addProperty("duration", 1);
        data.addProperty("width", 320);
        data.addProperty("height", 240);
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("identifier", t.b.get("clientId").getAsString() + ":" + n);
        m.addProperty("data", data.toString());
        t.peerSends(m.toString());
        return url;
    }

    /** The cell of the first message of this type whose button is up (with this tag, unless null). */
    static BaseCell mediaCell(ComposeFragment chat, String type, String tag) {
        for (int i = 0; i < chat.listView.getChildCount(); i++)
            if (chat.listView.getChildAt(i) instanceof BaseCell) {
                BaseCell c = (BaseCell) chat.listView.getChildAt(i);
                if (type.equals(c.message.msgType) && c.downloadButtonFrame != null && c.downloadButtonFrame.getVisibility() == android.view.View.VISIBLE
                        && (tag == null || tag.equals(c.downloadButtonFrame.getTag())))
                    return c;
            }
        return null;
    }

    /** Waits while the app's clock runs on: the player works on a thread of its own, paced by that clock. */
    static void awaitPlayer(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(10)) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
        }
    }

    @Test
    public void receivedVideoPlaysInThePlayerWithPauseAndSeek() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage is there
        ActivityController<MainActivity> app = startApp();
        ComposeFragment chat = openChat(app, room);
        peerSendsMedia(this, "msgVideo", 2);
        await("the video's button shows", () -> mediaCell(chat, "msgVideo", null) != null);
        BaseCell cell = mediaCell(chat, "msgVideo", null);
        cell.listener.onDownloadButtonClick(cell, cell.downloadButtonFrame); // the cell's download button
        await("the video is fetched and its play button shows", () -> mediaCell(chat, "msgVideo", "play") != null && mediaCell(chat, "msgVideo", "play").message.isDownloaded);
        cell = mediaCell(chat, "msgVideo", "play");
        cell.listener.onDownloadButtonClick(cell, cell.downloadButtonFrame); // its play button

        Intent open = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(ExoplayerActivity.class.getName(), open.getComponent().getClassName());
        assertArrayEquals("the server's file", clip(), Files.readAllBytes(new File(open.getData().getPath()).toPath()));
        ActivityController<ExoplayerActivity> screen = Robolectric.buildActivity(ExoplayerActivity.class, open).setup();
        PlayerView view = screen.get().findViewById(R.id.player_view);
        Player player = view.getPlayer();
        List<Integer> states = new CopyOnWriteArrayList<>(List.of(player.getPlaybackState())); // recorded as they come: the clip can play out between two looks
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                states.add(state);
            }
        });
        awaitPlayer("the player is ready", () -> states.contains(Player.STATE_READY) || states.contains(Player.STATE_ENDED));
        assertEquals(1000, player.getDuration());
        assertTrue(player.getPlayWhenReady());
        view.findViewById(com.google.android.exoplayer2.ui.R.id.exo_pause).performClick(); // the controller's pause button
        assertFalse(player.getPlayWhenReady());
        player.seekTo(500);
        awaitPlayer("the seek lands", () -> player.getPlaybackState() == Player.STATE_READY && player.getCurrentPosition() == 500);
        view.findViewById(com.google.android.exoplayer2.ui.R.id.exo_play).performClick();
        assertTrue(player.getPlayWhenReady());
        screen.pause().stop().destroy();
    }
}
