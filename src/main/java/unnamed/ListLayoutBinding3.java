/*
 * Abstract data-binding base for a layout made of a ConstraintLayout root and a RecyclerView; the
 * constructor hands its first three arguments to ViewDataBinding and keeps both views.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLayoutBinding3 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;

    public ListLayoutBinding3(Object obj, View view, int i, ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
    }
}
