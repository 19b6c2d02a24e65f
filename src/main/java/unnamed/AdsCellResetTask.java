/*
 * Puts an ad cell back into its pre-download state when run: it hides any progress view, shows the
 * placeholder thumbnail and tags the content layout "download".
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.demo.adv.AdsBaseCell;

public class AdsCellResetTask implements Runnable {
    public final AdsBaseCell cell;

    public AdsCellResetTask(AdsBaseCell cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        // Any failure is swallowed, so the steps after a failing one are skipped.
        try {
            if (cell.progressView != null) {
                cell.progressView.setVisibility(View.GONE);
            }
            cell.thumbnail.setImageDrawable(DrawableResources.placeholder);
            cell.contentLayout.setTag("download");
        } catch (Exception e) {
            //ignored!
        }
    }
}
