/*
 * Draws a themed divider beneath each visible RecyclerView child, inset from both sides. The
 * drawable is loaded once in the constructor from the resource id field, whose initializer runs
 * before the constructor body. On every draw pass it is tinted again and re-bounded for each
 * child.
 */
package unnamed;

import android.content.Context;

import com.pelbenix.messenger.R;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration
{
    public Drawable divider;

    public int dividerResId = R.drawable.contact_separator;
    
    public DividerItemDecoration(Context context) {
        divider = ContextCompat.getDrawable(context, dividerResId);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The inset is 10% of the parent width on each side: a 1080-px parent gives left 108 and
        // right 972, truncated to int when the bounds are set.
        double left = parent.getWidth() * 0.1;
        double right = parent.getWidth() - left;

        divider.setColorFilter(ThemeColors.getColor("listDivider"), PorterDuff.Mode.SRC_IN);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. The cast above requires children to carry RecyclerView
            // layout params.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds((int) left, top, (int) right, bottom);
            divider.draw(c);
        }
    }
}
