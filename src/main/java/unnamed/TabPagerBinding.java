/*
 * Data-binding holder for a tabbed pager layout. It keeps the outer container, a frame, a divider
 * view, the TabLayout and the ViewPager2 that it is typically paired with. All five are set once
 * in the constructor and cannot be reassigned later.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding
{
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final View divider;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * _ref, root and n2 go to ViewDataBinding, with n2 as its observable local field count.
     */
    public TabPagerBinding(final Object _ref, final View root, final int n2, final LinearLayout container, final FrameLayout frame, final View divider, final TabLayout tabLayout, final ViewPager2 viewPager)
    {
        super(_ref, root, n2);
        this.container = container;
        this.frame = frame;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
