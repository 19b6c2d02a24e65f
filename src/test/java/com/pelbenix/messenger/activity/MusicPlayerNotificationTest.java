package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;

import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.services.MusicPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.VoiceMessagePlayer;

/** An audio message plays through the music player service; its notification's pause, play, next and close actions reach the app's receiver. A tap on the notification shows the player's bar naming the audio. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat's cells precompute their text
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.musicplayernotificationtest") // own sandbox: ApiConfig loads after the server starts
public class MusicPlayerNotificationTest extends ComposeTestSupport {
    @Test
    public void notificationActionsDriveTheAudioPlayer() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage is there
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0)); // the device's player reads the clips: 60 s
        ActivityController<MainActivity> app = startApp();
        ComposeFragment chat = openChat(app, room);
        VideoMessagePlayTest.peerSendsMedia(this, "msgAudio", 2);
        await("the audio message shows", () -> VideoMessagePlayTest.mediaCell(chat, "msgAudio", null) != null);
        BaseCell cell = VideoMessagePlayTest.mediaCell(chat, "msgAudio", null);
        await("the play button draws its art", () -> Color.alpha(drawnCentre(cell.downloadIcon)) == 0xff);
        tap(cell.downloadButtonFrame); // the cell's play button
        VoiceMessagePlayer player = VoiceMessagePlayer.getInstance();
        await("the audio plays from the server", () -> player.isActivelyPlaying() && player.getCurrentMessage().id == cell.message.id);

        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); // the player starts its service; Android creates it
        assertEquals(MusicPlayerService.class.getName(), start.getComponent().getClassName());
        MusicPlayerService service = Robolectric.buildService(MusicPlayerService.class, start).create().startCommand(0, 1).get();
        assertNotNull("the player's notification shows", shadowOf(service).getLastForegroundNotification());
        app.get().onBackPressed(); // back from the chat to the chat list
        await("the chat closes", () -> app.get().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG") == null);
        shadowOf(service).getLastForegroundNotification().contentIntent.send(); // the notification tapped: Android hands its intent to the running main screen
        app.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        await("the player's bar shows the audio", () -> app.get().headerBar.isShown() && app.get().headerBar.getHeight() > 0
                && "clip2".equals(app.get().bannerBinding.subtitleText.getText().toString()));
        service.pauseIntent.send(); // the notification's buttons
        await("paused", () -> !player.isActivelyPlaying() && player.isPaused);
        service.playIntent.send();
        await("playing again", () -> player.isActivelyPlaying());
        service.nextIntent.send(); // no later audio of the chat is on the device: the queue ends
        await("stopped at the queue's end", () -> !player.isActivelyPlaying() && !player.isPaused);
        service.closeIntent.send();
        await("closed", () -> player.playlist.isEmpty());
        assertNull(player.currentMessage);
    }
}
