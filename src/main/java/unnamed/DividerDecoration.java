/*
 * RecyclerView divider in the given orientation. A null drawable keeps the default divider that
 * DividerItemDecoration takes from the context.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.DividerItemDecoration;

public class DividerDecoration extends DividerItemDecoration {
    public DividerDecoration(Context context, int orientation, Drawable divider) {
        super(context, orientation);
        if (divider != null)
            setDrawable(divider);
    }
}
