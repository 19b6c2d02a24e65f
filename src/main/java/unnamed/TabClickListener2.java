/*
 * Click listener for one tab of a scrolling tab strip, which reports that tab's fixed position as
 * the selected page.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.gallery_picker.components.ScrollSlidingTabStrip;

public final class TabClickListener2 implements View.OnClickListener {
    public final ScrollSlidingTabStrip strip;
    public final int position;

    @Override
    public final void onClick(View v) {
        // The delegate is read when the click happens, not when the listener is built.
        this.strip.delegate.onPageSelected(this.position);
    }

    public TabClickListener2(ScrollSlidingTabStrip strip, int n) {
        this.strip = strip;
        this.position = n;
    }
}
