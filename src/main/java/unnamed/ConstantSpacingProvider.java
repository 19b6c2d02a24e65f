/*
 * Gives every RecyclerView item the same offset, fixed at construction; the builder argument is
 * ignored.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class ConstantSpacingProvider implements BaseItemDecoration.SizeCallbackBase {
    public final int spacing;

    public ConstantSpacingProvider(BaseItemDecoration.SizeProviderBuilder sizeProviderBuilder, int i) {
        this.spacing = i;
    }

    /**
     * Returns the stored spacing whatever the position or list.
     */
    @Override
    public int getItemOffset(int i, RecyclerView recyclerView) {
        return this.spacing;
    }
}
