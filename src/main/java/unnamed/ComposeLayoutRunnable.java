/*
 * Runnable that lays out the fragment's badge and footer views once the fragment has a view. The
 * badge is placed below the tab strip, offset from the tab view's left edge, and the footer spans
 * the full width. Any exception thrown while doing this is caught inside run.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelbenix.messenger.activity.ComposeFragment;

public class ComposeLayoutRunnable implements Runnable {
    public final ComposeFragment fragment;

    public ComposeLayoutRunnable(ComposeFragment composeFragment) {
        this.fragment = composeFragment;
    }

    @Override
    public void run() {
        try {
            // getView() is null before the view exists or after it is destroyed, and in that case
            // nothing is changed.
            if (this.fragment.getView() != null) {
                // The left margin is the tab view's current left edge plus AppUtils.dp(10.0f), so
                // the tab view must already be laid out.
                int left = this.fragment.binding.tabView.getLeft() + AppUtils.dp(10.0f);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Rule 3 is RelativeLayout.BELOW, which anchors the badge under the tab strip.
                layoutParams.addRule(3, com.pelbenix.messenger.R.id.pagerSlidingTabStrip);
                // A top margin of -1 px pulls the badge up onto the strip's bottom edge.
                layoutParams.setMargins(left, -1, 0, 0);
                this.fragment.binding.badgeView.setLayoutParams(layoutParams);
                this.fragment.binding.footerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } catch (Exception e) {
            Object errorReporter = AppUtils.errorReporter;
        }
    }
}
