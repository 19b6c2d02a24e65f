/*
 * Data-binding holder for a contacts list layout. It keeps direct references to the app bar,
 * collapsing toolbar, coordinator, frame, recycler view, constraint layout and toolbar. The views
 * are passed in once through the constructor and never reassigned, so callers can read them
 * without lookups. The class is abstract, and the binding machinery in ViewDataBinding handles
 * root and observable state.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ContactsListBinding extends ViewDataBinding
{
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * _ref, root and n2 go straight to ViewDataBinding, where n2 is the count of observable local
     * fields it tracks. The remaining arguments are stored unchanged in the matching fields.
     */
    public ContactsListBinding(final Object _ref, final View root, final int n2, final AppBarLayout appBar, final CollapsingToolbarLayout collapsingToolbar, final CoordinatorLayout coordinator, final FrameLayout frameLayout, final RecyclerView recyclerView, final ConstraintLayout constraintLayout, final Toolbar toolbar)
    {
        super(_ref, root, n2);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.constraintLayout = constraintLayout;
        this.toolbar = toolbar;
    }
}
