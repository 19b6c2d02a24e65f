package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A custom decoration to add spacing between items in a grid.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The amount of horizontal spacing to use.
     */
    public final int spacing;
    /**
     * The amount of vertical spacing to use.
     */
    public final int verticalSpacing;
    /**
     * The number of columns in the grid.
     */
    public final int spanCount;
    /**
     * Whether the outer edges also get spacing.
     */
    public final boolean reverseLayout;

    /**
     * Constructs a new GridSpacingItemDecoration.
     *
     * @param space             the amount of horizontal spacing to use
     * @param verticalSpacing   the amount of vertical spacing to use
     * @param spanCount         the number of columns in the grid
     * @param reverseLayout     true to also add spacing at the outer edges
     */
    public GridSpacingItemDecoration(int space, int verticalSpacing, int spanCount, boolean reverseLayout) {
        this.spacing = space;
        this.verticalSpacing = verticalSpacing;
        this.spanCount = spanCount;
        this.reverseLayout = reverseLayout;
    }

    /**
     * @param outRect The outer bounds of the item.
     * @param view The view that this decoration is being applied on.
     * @param recyclerView The RecyclerView that this decoration is being applied on.
     * @param state The current state of RecyclerView.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position = recyclerView.getChildAdapterPosition(view);
        // Columns are assumed filled left to right in order; position 5 with 3 columns is column
        // 2.
        int column = position % spanCount;

        if (this.reverseLayout) {
            // Outer edges get spacing too; with spacing 30 and 3 columns the lefts are 30, 20, 10
            // and the rights 10, 20, 30, so every gap is 30.
            outRect.left = this.spacing - ((column * this.spacing) / this.spanCount);
            outRect.right = ((column + 1) * this.spacing) / this.spanCount;
            // Only the first row gets top spacing; every row gets bottom spacing.
            if (position < this.spanCount) {
                outRect.top = this.verticalSpacing;
            }
            outRect.bottom = this.verticalSpacing;
            return;
        }
        // Inner gaps only; with spacing 30 and 3 columns the lefts are 0, 10, 20 and the rights
        // 20, 10, 0.
        outRect.left = (column * this.spacing) / this.spanCount;
        outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
        // Every row but the first gets top spacing, so the grid has no outer vertical margin.
        if (position >= this.spanCount) {
            outRect.top = this.verticalSpacing;
        }
    }
}
