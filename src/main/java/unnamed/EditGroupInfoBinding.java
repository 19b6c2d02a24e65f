/*
 * Data-binding base that exposes two views of its layout, a ConstraintLayout and a RecyclerView,
 * as final fields set once in the constructor, so callers reach them without a lookup.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EditGroupInfoBinding extends ViewDataBinding {
   /**
    * Marked NonNull, but the constructor does not check its arguments, so a null passed in is
    * kept.
    */
   @NonNull
   public final ConstraintLayout constraintLayout;
   @NonNull
   public final RecyclerView recyclerView;

   /**
    * The two views are stored exactly as passed. localFieldCount goes unchanged to
    * ViewDataBinding.
    */
   public EditGroupInfoBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout constraintLayout, RecyclerView recyclerView) {
      super(bindingComponent, root, localFieldCount);
      this.constraintLayout = constraintLayout;
      this.recyclerView = recyclerView;
   }
}
