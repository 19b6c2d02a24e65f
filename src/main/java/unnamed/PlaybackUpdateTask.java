/*
 * Matches the ad cell's play overlay to its message: hidden while playing and not paused, shown
 * otherwise, and skipped when the overlay is null.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.demo.adv.AdsBaseCell;

public final class PlaybackUpdateTask implements Runnable {
    public final AdsBaseCell cell;

    public PlaybackUpdateTask(AdsBaseCell cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        if (cell.playLayout != null) {
            cell.playLayout.setVisibility(cell.message.isPlaying && !cell.message.isPaused ? View.GONE : View.VISIBLE);
        }
    }
}
