/*
 * Hides the ad cell's progress view and play overlay, skipping whichever is null; GONE also
 * removes their layout space.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.demo.adv.AdsBaseCell;

public final class PlaybackStartTask implements Runnable {
    public final AdsBaseCell cell;

    public PlaybackStartTask(AdsBaseCell cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        if (cell.progressView != null) {
            cell.progressView.setVisibility(View.GONE);
        }
        if (cell.playLayout != null) {
            cell.playLayout.setVisibility(View.GONE);
        }
    }
}
