/*
 * Marks the cell's current message as no longer playing, and does nothing when the cell holds no
 * message.
 */
package unnamed;

import com.pelbenix.messenger.demo.adv.AdsBaseCell;

public final class DetachCleanupTask implements Runnable {
    public final AdsBaseCell cell;

    public DetachCleanupTask(AdsBaseCell cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        if (cell.message != null) {
            cell.message.isPlaying = false;
        }
    }
}
