/*
 * Handles a tap on a video cell's player. A muted player restarts from the beginning with sound
 * and starts a progress timer. Any other state toggles between playing and paused.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.demo.cell.BaseCell;

import java.util.Timer;

public final class AudioPlayClickListener implements View.OnClickListener {
    public final VideoCellHelper player;

    public AudioPlayClickListener(VideoCellHelper videoCellHelper) {
        this.player = videoCellHelper;
    }

    @Override
    public final void onClick(View view) {
        BaseCell cell;
        MediaPlayer mediaPlayer;
        VideoCellHelper player = this.player;
        // A volume of exactly zero counts as muted. Any other volume only flips playback.
        if (player.volume == 0.0f) {
            cell = player.cell;
            // Posts an event carrying this cell's message id for the cell's account.
            SmsApp.postEventIfActive(cell.accountId, new MessagePlayEvent(cell.message.id));
            MediaPlayer mediaPlayer2 = player.mediaPlayer;
            if (mediaPlayer2 != null) {
                // Rewinds to zero so the unmuted play starts at the beginning.
                mediaPlayer2.seekTo(0);
            }
            player.setVolume(1.0f);
            player.progressBar.setVisibility(View.VISIBLE);
            mediaPlayer = player.mediaPlayer;
            if (mediaPlayer != null) {
                // progressPercent receives the duration as returned by getDuration.
                player.progressPercent = mediaPlayer.getDuration();
                player.progressTimer = new Timer();
                PostingTimerTask progressTask = new PostingTimerTask(player);
                // Runs the progress task immediately and then every 100 ms.
                player.progressTimer.schedule(progressTask, 0L, 100L);
            }
            // A voice message playing at the same time has its queue cleared.
            if (VoiceMessagePlayer.getInstance().isActivelyPlaying()) {
                VoiceMessagePlayer.getInstance().clearQueue();
                return;
            }
            return;
        }
        player.setPlaying(!player.isPlaying());
    }
}
