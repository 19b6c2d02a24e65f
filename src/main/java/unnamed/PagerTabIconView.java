/*
 * Tab icon view for a sliding tab strip: after drawing its image, it lets the pager's adapter draw
 * extra content for this tab's position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelbenix.messenger.emoji_library.ui.PagerSlidingTabStrip;

public class PagerTabIconView extends AppCompatImageView {
    /**
     * Fixed at construction; identifies which tab the adapter is asked to draw for.
     */
    public final int position;
    public final PagerSlidingTabStrip tabStrip;

    public PagerTabIconView(PagerSlidingTabStrip pagerSlidingTabStrip, Context context, int i) {
        super(context);
        this.tabStrip = pagerSlidingTabStrip;
        this.position = i;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Extra drawing happens only when the adapter implements IconDrawer, and goes on top of
        // the image drawn by super.
        if (this.tabStrip.viewPager.getAdapter() instanceof PagerSlidingTabStrip.IconDrawer) {
            ((PagerSlidingTabStrip.IconDrawer) this.tabStrip.viewPager.getAdapter()).drawIcon(canvas, this.position);
        }
    }
}
