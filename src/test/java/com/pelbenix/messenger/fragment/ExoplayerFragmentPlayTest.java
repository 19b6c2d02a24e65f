package com.pelbenix.messenger.fragment;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ExoplayerActivity;
import com.pelbenix.messenger.app.SmsApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import unnamed.PauseVideoEvent;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** A local audio file plays in the app's player screen (as the gallery opens it) with play, pause and seek. */
@RunWith(RobolectricTestRunner.class)
public class ExoplayerFragmentPlayTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void localFilePlaysPausesAndSeeks() throws Exception {
        // one second of 8 kHz 16-bit mono PCM in a WAV file
        int data = 16000;
        ByteBuffer wav = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + data).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data);
        File file = tmp.newFile("voice.wav");
        Files.write(file.toPath(), wav.array());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoplayerActivity.class)
                .putExtra("currentAccount", 0).setData(Uri.fromFile(file));
        ActivityController<ExoplayerActivity> screen = Robolectric.buildActivity(ExoplayerActivity.class, intent).setup();
        PlayerView view = screen.get().findViewById(R.id.player_view);
        // The clip can play out (ENDED) between two looks, so the player's states are recorded as they come.
        Player player = view.getPlayer();
        java.util.List<Integer> states = new java.util.concurrent.CopyOnWriteArrayList<>(java.util.List.of(player.getPlaybackState()));
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                states.add(state);
            }
        });
        waitFor(() -> states.contains(Player.STATE_READY) || states.contains(Player.STATE_ENDED));
        assertEquals(1000, player.getDuration());
        assertTrue(player.getPlayWhenReady());

        SmsApp.postEvent(new PauseVideoEvent()); // the app's pause request
        ShadowLooper.idleMainLooper();
        assertFalse(player.getPlayWhenReady());
        player.seekTo(500);
        waitFor(() -> player.getPlaybackState() == Player.STATE_READY && player.getCurrentPosition() == 500);

        // leaving and coming back: a new player resumes paused where the seek left it
        screen.pause().resume();
        waitFor(() -> view.getPlayer() != player && view.getPlayer().getPlaybackState() == Player.STATE_READY);
        assertEquals(500, view.getPlayer().getCurrentPosition());
        assertFalse(view.getPlayer().getPlayWhenReady());
        screen.pause().stop().destroy();
    }

    /** A file the player can't read: the screen shows its path in a toast and closes (the player's error callback). */
    @Test
    public void unreadableFileReportsItsErrorAndCloses() throws Exception {
        File file = tmp.newFile("broken.mp4");
        Files.write(file.toPath(), "not a media file at all".getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoplayerActivity.class)
                .putExtra("currentAccount", 0).setData(Uri.fromFile(file));
        ActivityController<ExoplayerActivity> screen = Robolectric.buildActivity(ExoplayerActivity.class, intent).setup();
        waitFor(() -> screen.get().isFinishing());
        assertEquals(Uri.fromFile(file).toString(), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
