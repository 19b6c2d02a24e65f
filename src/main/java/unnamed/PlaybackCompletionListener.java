/*
 * Loops a video cell's playback. When a clip ends at full volume, it mutes the helper's player and
 * snaps the progress bar to 100 if it showed any progress, otherwise to 0. It then restarts the
 * finished player.
 */
package unnamed;

import android.media.MediaPlayer;

import com.pelbenix.messenger.view.CircleProgressBar;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
  public final VideoCellHelper.PlayerHost owner;

  @Override
  public final void onCompletion(MediaPlayer mediaPlayer) {
    VideoCellHelper helper = this.owner.helper;
    if (helper.volume == 1.0F) {
      helper.volume = 0.0F;
      android.media.MediaPlayer mediaPlayer2 = helper.mediaPlayer;
      if (mediaPlayer2 != null) {
        mediaPlayer2.setVolume(0.0F, 0.0F);
      }
      CircleProgressBar progressBar = helper.progressBar;
      if (progressBar != null) {
        progressBar.setProgressWithAnimation(progressBar.getProgress() > 0.0F ? 100.0F : 0.0F);
      }
    }
    // Restarts the player passed in, but only while the helper still holds a player.
    if (helper.mediaPlayer != null) {
      mediaPlayer.start();
    }
  }

  public PlaybackCompletionListener(VideoCellHelper.PlayerHost helper) {
    this.owner = helper;
  }
}
