/*
 * Holds typed references to a layout's root ConstraintLayout, a RecyclerView and a title text
 * view. A subclass passes them to the constructor along with the binding component, root view and
 * observed field count, which go to ViewDataBinding first.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomTextView;

public abstract class RecyclerListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomTextView titleText;

  public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RecyclerView recyclerView, CustomTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned by name, so the parameter order rather than the field declaration
    // order fixes what callers pass.
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
}
