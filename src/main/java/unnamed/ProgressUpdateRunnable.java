/*
 * Shows a fresh circular progress view in a message cell's download frame and sets the cancel
 * icon. Outgoing cells get a larger view with rim color -1, which is white as an ARGB int. Other
 * cells get a smaller view tinted with the right or left balloon icon color. Any exception ends
 * the update with nothing logged.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.demo.cell.BaseCell;

public final class ProgressUpdateRunnable implements Runnable {
    public final BaseCell cell;

    public ProgressUpdateRunnable(BaseCell baseCell) {
        this.cell = baseCell;
    }

    @Override
    public final void run() {
        BaseCell baseCell = this.cell;
        try {
            baseCell.downloadButtonFrame.setVisibility(View.VISIBLE);
            // The old progress view is removed only if it is still a child of the frame. This
            // prevents stacking views on repeated runs.
            if (baseCell.progressView != null && baseCell.downloadButtonFrame.indexOfChild(baseCell.progressView) > -1) {
                baseCell.downloadButtonFrame.removeView(baseCell.progressView);
            }
            // A new view replaces the old one on every run, so previous progress state is not
            // carried over.
            baseCell.progressView = new ProgressCircular(baseCell.getContext(), null);
            if (baseCell.downloadButtonFrame.indexOfChild(baseCell.progressView) == -1) {
                // Outgoing cells get 54 by 54; others get 38 by 38. Both are centered in the
                // frame.
                if (baseCell.outgoing) {
                    baseCell.downloadButtonFrame.addView(baseCell.progressView, LayoutHelper.createParams(54, 54, Gravity.CENTER));
                    baseCell.progressView.setRimColor(-1);
                } else {
                    baseCell.downloadButtonFrame.addView(baseCell.progressView, LayoutHelper.createParams(38, 38, Gravity.CENTER));
                    baseCell.progressView.setRimColor(ThemeColors.getColor(baseCell.isOwnMessage() ? "rightBalloonCircleIcon" : "leftBalloonCircleIcon"));
                }
            }
            baseCell.progressView.setVisibility(View.VISIBLE);
            // The message's progress value is rounded to the nearest whole number before being
            // shown.
            baseCell.progressView.setProgress(Math.round(baseCell.message.progress));
            baseCell.progressView.setRimWidth(AppUtils.dp(2));
            // The icon choice follows the same outgoing, own or other split as the rim color.
            baseCell.setIcon(baseCell.outgoing ? DrawableResources.cancelLarge : baseCell.isOwnMessage() ? DrawableResources.cancelRight : DrawableResources.cancelLeft);
            baseCell.downloadButtonFrame.setTag("cancel");
        } catch (Exception unused) {
        }
    }
}
