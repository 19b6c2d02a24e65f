/*
 * Runnable that pushes a float progress to the cell's progress view, rounded to the nearest int
 * (42.5 becomes 43). It does nothing while that view is null.
 */
package unnamed;

import com.pelbenix.messenger.demo.adv.AdsBaseCell;

public final class AdsProgressTask implements Runnable {
    public final AdsBaseCell cell;
    public final float progress;

    public AdsProgressTask(AdsBaseCell cell, float progress) {
        this.cell = cell;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (cell.progressView != null) {
            cell.progressView.setProgress(Math.round(progress));
        }
    }
}
