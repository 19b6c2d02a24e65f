/*
 * Data binding for a layout with a ScrollView and a LinearLayout registered under ll_widgets. The
 * public constructor maps two views from the root, hands the LinearLayout to the superclass and
 * keeps the ScrollView itself. No variables are bound, so executeBindings only clears the dirty
 * flags.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentCustomkeyboardBinding extends AbstractLinearBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Index 1 in the bindings array; index 0 has no id entry and holds the ScrollView cast in the
    // constructor.
    sViewsWithIds.put(R.id.ll_widgets, 1);
  }

  /**
   * Starts at -1 (all bits set); invalidateAll sets it to 1, executeBindings sets it to 0, and any
   * nonzero value makes hasPendingBindings return true.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final ScrollView scrollView;

  public FragmentCustomkeyboardBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private FragmentCustomkeyboardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        );
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
