/*
 * Layout-change listener that calls the tab view's f with the stored view after each layout pass,
 * but only while that stored view is visible; invisible or gone views skip the call.
 */
package unnamed;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class TabLayoutChangeListener implements View.OnLayoutChangeListener {
    public final TabLayout.TabView tabView;
    public final View view;

    public TabLayoutChangeListener(TabLayout.TabView tabView, View view) {
        this.tabView = tabView;
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (this.view.getVisibility() == View.VISIBLE) {
            tabView.f(view);
        }
    }
}
