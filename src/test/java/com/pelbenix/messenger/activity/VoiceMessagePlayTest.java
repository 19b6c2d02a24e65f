package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Environment;

import com.pelbenix.messenger.demo.cell.BaseCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import unnamed.VoiceMessagePlayer;

/** A voice message the peer sends plays in the chat as its cell's play button starts it (fetched from the server first); the next tap pauses it. The button draws its play and pause art, and the cell shows the position in seconds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat's cells precompute their text
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.voicemessageplaytest") // own sandbox: ApiConfig loads after the server starts
public class VoiceMessagePlayTest extends ComposeTestSupport {
    @Test
    public void voiceMessageDownloadsPlaysAndPauses() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage is there
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0)); // the device's player reads the clip: 1 s
        ComposeFragment chat = openChat(startApp(), room);
        VideoMessagePlayTest.peerSendsMedia(this, "msgVoice", 2);
        await("the voice message's play button shows", () -> VideoMessagePlayTest.mediaCell(chat, "msgVoice", null) != null);
        BaseCell cell = VideoMessagePlayTest.mediaCell(chat, "msgVoice", null);
        await("the play button draws its art", () -> Color.alpha(drawnCentre(cell.downloadIcon)) == 0xff);
        int play = drawnCentre(cell.downloadIcon);
        tap(cell.downloadButtonFrame); // the cell's play button

        VoiceMessagePlayer player = VoiceMessagePlayer.getInstance();
        await("the voice message plays", () -> player.isActivelyPlaying() && player.getCurrentMessage().id == cell.message.id);
        assertArrayEquals("played from the server's file", VideoMessagePlayTest.clip(), Files.readAllBytes(new File(player.getCurrentMessage().getMediaPath()).toPath()));
        await("the button draws its pause art", () -> Color.alpha(drawnCentre(cell.downloadIcon)) == 0xff && drawnCentre(cell.downloadIcon) != play);
        VideoMessagePlayTest.awaitPlayer("half the clip has played", () -> player.getPosition() >= 500);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertTrue(cell.voiceBinder.textView.isShown());
        assertTrue("the position in seconds: " + cell.voiceBinder.textView.getText(), cell.voiceBinder.textView.getText().toString().matches("00:0[01]"));
        tap(cell.downloadButtonFrame); // the same button again
        assertFalse(player.isActivelyPlaying());
        assertTrue(player.isPaused);
    }
}
