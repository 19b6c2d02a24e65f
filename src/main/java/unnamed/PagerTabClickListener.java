package unnamed;

import android.view.View;

import com.pelbenix.messenger.emoji_library.ui.PagerSlidingTabStrip;

/**
 * One listener per tab. A click selects the pager page at the position captured when the listener
 * was built.
 */
public final class PagerTabClickListener implements View.OnClickListener {
    public final PagerSlidingTabStrip tabStrip;
    public final int position;

    public PagerTabClickListener(PagerSlidingTabStrip tabStrip, int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PagerSlidingTabStrip pagerSlidingTabStrip = tabStrip;
        int position = this.position;
        pagerSlidingTabStrip.viewPager.setCurrentItem(position);
    }
}
