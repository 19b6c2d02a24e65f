/*
 * Selects a tab on click by passing the position fixed at construction to the strip's delegate
 * through onPageSelected, so each tab needs its own listener.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.gallery_picker.components.ScrollSlidingTabStrip;

public final class TabClickListener implements View.OnClickListener {
    public final ScrollSlidingTabStrip tabStrip;
    public final int position;

    public TabClickListener(ScrollSlidingTabStrip tabStrip, int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ScrollSlidingTabStrip tabStrip = this.tabStrip;
        int position = this.position;
        tabStrip.delegate.onPageSelected(position);
    }
}
