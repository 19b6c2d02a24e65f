package unnamed;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/** A tab tap on the share screen shows its page. */
public final class ShareTabClickListener implements SmartTabLayout.OnTabClickListener {
    public final ShareFragment fragment;

    public ShareTabClickListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClicked(int position) {
        fragment.viewPager.setCurrentItem(position, true);
    }
}
