package unnamed;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Sets the page transformer and adapter on the pager and moves it to the given position,
 * if the fragment still has a view.
 */
public final class SetupPagerRunnable implements Runnable {
    public final PagerFragment pagerOwner;
    public final ViewPager2 pager;
    public final int position;

    /**
     * @param pager    The ViewPager2 view.
     * @param position The position of the selected item in the list.
     */
    public SetupPagerRunnable(PagerFragment pagerOwner, ViewPager2 pager, int position) {
        this.pagerOwner = pagerOwner;
        this.pager = pager;
        this.position = position;
    }

    @Override
    public final void run() {
        PagerFragment pagerOwner = this.pagerOwner;
        ViewPager2 pager = this.pager;
        int position = this.position;
        // Without a view the fragment is gone or not yet created, so the pager is left untouched.
        if (pagerOwner.fragment.getView() != null) {
            pager.setPageTransformer(new PageTransformer());
            MediaPagerFragment fragment = pagerOwner.fragment;
            pager.setAdapter(fragment.new PagerAdapter2(fragment.mainActivity));
            // false jumps to the position without a scroll animation.
            pager.setCurrentItem(position, false);
        }
    }

}
