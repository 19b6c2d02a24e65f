/*
 * Click listener tied to one tab position of a ScrollSlidingTabStrip. A click reports that
 * position to the strip's delegate as the selected page.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.gallery_picker.components.ScrollSlidingTabStrip;

public final class TabClickListener3 implements View.OnClickListener {
    public TabClickListener3(ScrollSlidingTabStrip tabStrip, int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    public final ScrollSlidingTabStrip tabStrip;
    public final int position;

    @Override
    public final void onClick(View v) {
        // delegate is read at click time, so it must be set by then or the click throws a
        // NullPointerException.
        this.tabStrip.delegate.onPageSelected(this.position);
    }
}
