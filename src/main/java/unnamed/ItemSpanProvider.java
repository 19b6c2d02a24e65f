/*
 * Size callback that reports 2 for every position; the decoration passed in is not kept.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpanProvider implements BaseItemDecoration.SizeCallbackBase {
    public ItemSpanProvider(BaseItemDecoration decoration) {
    }

    @Override
    public int getSize(int position, RecyclerView parent) {
        return 2;
    }
}
