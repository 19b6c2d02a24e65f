package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.pelbenix.messenger.app.SmsApp;

import java.io.File;

/**
 * Plays or pauses the audio player dialog's file: the first play loads the file, each play goes
 * on from the dialog's position and starts the seek bar's updates, a pause stops them.
 */
public final class AudioPlayerPlayPauseClickListener implements android.view.View.OnClickListener {
    public final AudioPlayerDialog dialog;

    public AudioPlayerPlayPauseClickListener(AudioPlayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        SimpleExoPlayer player = dialog.player.getPlayer();
        SmsApp.mainHandler.removeCallbacks(dialog.progressUpdater);
        if (player.isPlaying()) {
            player.pause();
            dialog.position = (int) player.getCurrentPosition();
            dialog.updatePlayButton(false);
            return;
        }
        if (player.getMediaItemCount() == 0) {
            player.setMediaItem(MediaItem.fromUri(android.net.Uri.fromFile(new File(dialog.filePath))));
            player.prepare();
        }
        player.seekTo(dialog.position);
        player.play();
        dialog.updatePlayButton(true);
        SmsApp.mainHandler.post(dialog.progressUpdater);
    }
}
