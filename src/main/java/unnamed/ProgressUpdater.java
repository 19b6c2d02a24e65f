/*
 * Runs one progress tick for a video cell. Once the bar reaches 100 it hides the bar, resets it to
 * 0 and cancels the timer. While a player exists and volume is non-zero, it sets progress from the
 * player's current position scaled by progressPercent.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

public final class ProgressUpdater implements Runnable {
   public final PostingTimerTask task;

   public ProgressUpdater(PostingTimerTask task) {
      this.task = task;
   }

   @Override
   public final void run() {
      PostingTimerTask task = this.task;
      VideoCellHelper helper = task.owner;
      // Reaching 100 stops the timer, but the update below still runs in this same tick.
      if (helper.progressBar.getProgress() >= 100.0F) {
         helper = task.owner;
         helper.progressBar.setVisibility(View.GONE);
         task.owner.progressBar.setProgressWithAnimation(0.0F);
         task.owner.progressTimer.cancel();
      }

      helper = task.owner;
      MediaPlayer player = helper.mediaPlayer;
      if (player != null && helper.volume != 0.0F) {
         int position = player.getCurrentPosition();
         helper = task.owner;
         // avoid dividing by zero before the duration is known
         if (helper.progressPercent <= 0) {
            helper.progressPercent = 1;
         }

         // The division is integer, so the fraction is dropped before the float cast. For example,
         // 4500 × 100 / 90000 gives 5.
         helper.progressBar.setProgressWithAnimation((float) (position * 100 / helper.progressPercent));
      }

   }
}
