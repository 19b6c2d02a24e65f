/*
 * Binding base class for a layout that holds a linear container and a recycler view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListContainerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout container;

    /**
     * The container comes before the recycler view in the parameters, which is the reverse of the
     * field order, so callers must follow the parameter list.
     */
    public ListContainerBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container
            , RecyclerView recyclerView

    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
    }

}
