package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.pelbenix.messenger.demo.cell.BaseCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;

import unnamed.VoiceMessagePlayer;

/** Issue 17: a voice message the peer sends plays in the chat as its cell's play button starts it (fetched from the server first); the next tap pauses it. */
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
        cell.listener.onDownloadButtonClick(cell, cell.downloadButtonFrame); // the cell's play button

        VoiceMessagePlayer player = VoiceMessagePlayer.getInstance();
        await("the voice message plays", () -> player.isActivelyPlaying() && player.getCurrentMessage().id == cell.message.id);
        assertArrayEquals("played from the server's file", VideoMessagePlayTest.clip(), Files.readAllBytes(new File(player.getCurrentMessage().getMediaPath()).toPath()));
        cell.listener.onDownloadButtonClick(cell, cell.downloadButtonFrame); // the same button again
        assertFalse(player.isActivelyPlaying());
        assertTrue(player.isPaused);
    }
}
