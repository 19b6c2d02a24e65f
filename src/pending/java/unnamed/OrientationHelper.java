/*
 * Vertical orientation helper for a layout manager. Every start, end, size and padding value is
 * read along the y axis, from the layout manager's height, height mode, top and bottom padding,
 * and child tops and bottoms. The cross-axis size comes from widths and side margins. The layout
 * manager and the tmpRect scratch rectangle come from the base class.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.pelbenix.messenger.ui.RecyclerView;

public final class OrientationHelper extends BaseOrientationHelper {

    public OrientationHelper(RecyclerView.LayoutManager layoutmanager1) {
        super(layoutmanager1, null);
    }

    /**
     * Writes the child's box into the shared tmpRect and reads its bottom at once, since the next
     * call overwrites it.
     */
    @Override
    public final int getDecoratedEnd(View view) {
        layoutManager.getTransformedBoundingBox(view, true, tmpRect);
        return tmpRect.bottom;
    }

    @Override
    public final int getDecoratedEndWithMargin(View view) {
        ViewGroup.MarginLayoutParams marginlayoutparams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutManager.getClass();
        return view.getBottom() + ((RecyclerView.LayoutParams) view.getLayoutParams()).decorInsets.bottom
                + marginlayoutparams.bottomMargin;
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        ViewGroup.MarginLayoutParams marginlayoutparams =
            (RecyclerView.LayoutParams) view.getLayoutParams();
        // Height from the layout manager plus the top and bottom margins, e.g. 100 + 4 + 6 = 110.
        int i = layoutManager.getDecoratedHeight(view) + marginlayoutparams.topMargin;
        int j = marginlayoutparams.bottomMargin;
        return i + j;
    }

    @Override
    public final int getDecoratedMeasurementInOther(View view) {
        ViewGroup.MarginLayoutParams marginlayoutparams =
            (RecyclerView.LayoutParams) view.getLayoutParams();
        int i = layoutManager.getDecoratedWidth(view) + marginlayoutparams.leftMargin;
        int j = marginlayoutparams.rightMargin;
        return i + j;
    }

    @Override
    public final int getDecoratedStart(View view) {
        layoutManager.getTransformedBoundingBox(view, true, tmpRect);
        return tmpRect.top;
    }

    /**
     * Example: top 200, top decor inset 8 and top margin 4 give 188. The end version adds the
     * bottom inset and bottom margin to the bottom in the same way.
     */
    @Override
    public final int getDecoratedStartWithMargin(View view) {
        ViewGroup.MarginLayoutParams marginlayoutparams =
            (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutManager.getClass();
        return view.getTop() - ((RecyclerView.LayoutParams) view.getLayoutParams()).decorInsets.top
                - marginlayoutparams.topMargin;
    }

    @Override
    public final int getEnd() {
        int i = layoutManager.height;
        return i;
    }

    @Override
    public final int getEndAfterPadding() {
        RecyclerView.LayoutManager layoutManager2 = layoutManager;
        return layoutManager2.height - layoutManager2.getPaddingBottom();
    }

    @Override
    public final int getEndPadding() {
        int i = layoutManager.getPaddingBottom();
        return i;
    }

    @Override
    public final int getMode() {
        int i = layoutManager.heightMode;
        return i;
    }

    @Override
    public final int getStartAfterPadding() {
        int i = layoutManager.getPaddingTop();
        return i;
    }

    /**
     * Example: height 1000 with top padding 20 and bottom padding 30 leaves 950;
     * getEndAfterPadding would give 970.
     */
    @Override
    public final int getTotalSpace() {
        RecyclerView.LayoutManager layoutManager2 = layoutManager;
        return layoutManager2.height - layoutManager2.getPaddingTop() - this.layoutManager.getPaddingBottom();
    }

    /**
     * Moves every attached child vertically by i pixels; with no RecyclerView attached, nothing
     * happens.
     */
    @Override
    public final void offsetChildren(int i) {
        RecyclerView recyclerview = layoutManager.recyclerView;
        if (recyclerview != null) {
            int k = recyclerview.childHelper.getChildCount();
            for (int j = 0; j < k; j++) {
                recyclerview.childHelper.getChildAt(j).offsetTopAndBottom(i);
            }
        }
    }
}
