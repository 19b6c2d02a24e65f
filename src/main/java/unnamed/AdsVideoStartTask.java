/*
 * Wraps an ad cell's startPlayback call as a Runnable, so it can be handed to anything that runs
 * tasks.
 */
package unnamed;

import com.pelbenix.messenger.demo.adv.AdsBaseCell;

public final class AdsVideoStartTask implements Runnable {
    public final AdsBaseCell cell;

    public AdsVideoStartTask(AdsBaseCell cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        cell.startPlayback();
    }
}
