package unnamed;

import android.media.MediaPlayer;

import java.util.TimerTask;

/**
 * Every tick, shows how far the chat video has played (percent of progressPercent, its duration
 * in ms) on the cell's progress ring.
 */
public final class ProgressTimerTask extends TimerTask {
    public final VideoCellHelper player;

    public ProgressTimerTask(VideoCellHelper player) {
        this.player = player;
    }

    @Override
    public void run() {
        MediaPlayer mediaPlayer = player.mediaPlayer;
        int duration = player.progressPercent;
        if (mediaPlayer == null || duration <= 0 || player.progressBar == null) {
            return;
        }
        final float percent;
        try {
            percent = 100f * mediaPlayer.getCurrentPosition() / duration;
        } catch (IllegalStateException e) {
            return;
        }
        AppUtils.runOnUIThread(() -> player.progressBar.setProgress(percent), 0L);
    }
}
