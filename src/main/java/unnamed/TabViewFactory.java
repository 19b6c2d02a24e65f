/*
 * Builds a new centred TextView every time the tab layout asks for a position. The view is
 * labelled with the pager adapter's title for that position and styled at 14 sp.
 */
package unnamed;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/** Tabs of the share screen: the page title in the toolbar's colour and font. */
public final class TabViewFactory implements SmartTabLayout.TabProvider {
    public final ShareFragment fragment;

    public TabViewFactory(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        TextView tab = new TextView(container.getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTypeface(FontManager.getTypeface(4));
        tab.setTextColor(ThemeColors.getColor("toolbarTitle"));
        tab.setText(adapter.getPageTitle(position));
        // Only horizontal padding, 16 dp on each side, is added, since the tab already fills the
        // strip's height.
        tab.setPadding(AppUtils.dp(16), 0, AppUtils.dp(16), 0);
        // Width wraps the title while height matches the tab strip, so tabs differ in width by
        // title length.
        tab.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return tab;
    }
}
