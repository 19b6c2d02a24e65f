/*
 * Serves as an abstract base that holds a RecyclerView and a ConstraintLayout as public final
 * fields. A subclass locates the views and passes them, with the binding component and root, to
 * the protected constructor.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentGalleryProfileDetailBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView commonListRv;
    @NonNull
    public final ConstraintLayout container;

    protected FragmentGalleryProfileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView commonListRv, ConstraintLayout container) {
        // Gives the component, root and observable-field count to ViewDataBinding before the two
        // views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.commonListRv = commonListRv;
        this.container = container;
    }
}
