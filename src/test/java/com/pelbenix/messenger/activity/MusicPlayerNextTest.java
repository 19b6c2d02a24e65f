package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import unnamed.AccountSettings;
import unnamed.ChatDatabase;
import unnamed.VoiceMessagePlayer;

/** Two audio messages of a chat are fetched on arrival; the player notification's next plays the later one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat's cells precompute their text
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.musicplayernexttest") // own sandbox: ApiConfig loads after the server starts
public class MusicPlayerNextTest extends ComposeTestSupport {
    /** The chat's audio cells, earliest first. */
    static List<BaseCell> audioCells(ComposeFragment chat) {
        List<BaseCell> cells = new ArrayList<>();
        for (int i = 0; i < chat.listView.getChildCount(); i++)
            if (chat.listView.getChildAt(i) instanceof BaseCell && "msgAudio".equals(((BaseCell) chat.listView.getChildAt(i)).message.msgType))
                cells.add((BaseCell) chat.listView.getChildAt(i));
        cells.sort(Comparator.comparingLong(c -> c.message.serverId));
        return cells;
    }

    @Test
    public void notificationNextPlaysTheChatsNextAudio() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage is there
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0)); // the device's player reads the clips: 60 s
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)); // on Wi-Fi
        ActivityController<MainActivity> app = startApp();
        AccountSettings.getInstance(0).settings.setWifiDownloadMusic(true); // the user lets music download by itself on Wi-Fi
        AccountSettings.getInstance(0).save();
        VideoMessagePlayTest.peerSendsMedia(this, "msgAudio", 2);
        VideoMessagePlayTest.peerSendsMedia(this, "msgAudio", 3);
        await("both audio messages arrive", () -> ChatDatabase.getInstance(0).getVoiceMessages(room).size() == 2);
        ComposeFragment chat = openChat(app, room);
        await("both are fetched as they show", () -> audioCells(chat).size() == 2 && audioCells(chat).get(0).message.isDownloaded && audioCells(chat).get(1).message.isDownloaded);
        BaseCell first = audioCells(chat).get(0), second = audioCells(chat).get(1);
        first.listener.onDownloadButtonClick(first, first.downloadButtonFrame); // the first one's play button
        VoiceMessagePlayer player = VoiceMessagePlayer.getInstance();
        await("the first plays", () -> player.isActivelyPlaying() && player.getCurrentMessage().id == first.message.id);

        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); // the player starts its service; Android creates it
        MusicPlayerService service = Robolectric.buildService(MusicPlayerService.class, start).create().startCommand(0, 1).get();
        service.nextIntent.send(); // the notification's next
        await("the second plays", () -> player.isActivelyPlaying() && player.getCurrentMessage().id == second.message.id);
        assertEquals(second.message.uri, player.getCurrentMessage().uri); // from its fetched file
    }
}
