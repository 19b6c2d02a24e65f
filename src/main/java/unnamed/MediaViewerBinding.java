/*
 * Abstract data binding that passes its binding component, root view and local field count to
 * ViewDataBinding and keeps the layout's root ConstraintLayout in a final field.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MediaViewerBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  public MediaViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
