/*
 * Keeps a view shifted by a chosen offset from its laid-out position, measured against recorded
 * layout coordinates in layoutTop and layoutLeft.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewOffsetHelper {
    public int layoutLeft;
    public int layoutTop;
    public int offsetLeft;
    public int offsetTop;
    public final View view;

    public ViewOffsetHelper(View view2) {
        this.view = view2;
    }

    public void applyOffsets() {
        View view2 = this.view;
        // The current shift is getTop() minus layoutTop, so moving by the difference lands the
        // view at offsetTop; for example, layoutTop 10, top 15 and offsetTop 8 move it by 3 to top
        // 18.
        ViewCompat.offsetTopAndBottom(view2, this.offsetTop - (view2.getTop() - this.layoutTop));
        View view3 = this.view;
        ViewCompat.offsetLeftAndRight(view3, this.offsetLeft - (view3.getLeft() - this.layoutLeft));
    }

    public boolean setTopAndBottomOffset(int i) {
        // An unchanged offset returns false and leaves the view alone.
        if (this.offsetTop == i) {
            return false;
        }
        this.offsetTop = i;
        applyOffsets();
        return true;
    }
}
