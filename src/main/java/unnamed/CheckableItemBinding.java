/*
 * Binds an item layout whose root is a frame holding an image, a video info container with its
 * text, and a check box, none of which take bound values. The views are looked up once into a
 * five-slot array: slot 0 is the root, and slots 1 to 4 are the ids registered in the static
 * table. After that the only state is a dirty flag that invalidateAll raises and executeBindings
 * clears without writing to any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;

import com.pelbenix.messenger.components.CustomCheckBox;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public class CheckableItemBinding extends CheckBoxItemBindingBase {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  /**
   * Nonzero means a rebind is pending; the value is -1 until the constructor's invalidateAll sets
   * it to 1.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final FrameLayout rootLayout;

  static {
    SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    ids.put(R.id.image, 1);
    ids.put(R.id.videoInfoContainer, 2);
    ids.put(R.id.videoTextView, 3);
    ids.put(R.id.chk, 4);
  }

  public CheckableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
  }

  // Views are mapped once and shared between the super call and the root layout.
  private CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CustomCheckBox) bindings[4], (CustomImageView) bindings[1], (FrameLayout) bindings[2], (CustomTextView) bindings[3]);
    FrameLayout layout = (FrameLayout) bindings[0];
    this.rootLayout = layout;
    // The root's layout tag was only needed by mapBindings; clearing it and then calling
    // setRootTag ties the view to this binding instead.
    layout.setTag((Object) null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }

    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }

    this.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports any variable id as handled, though nothing is stored.
    return true;
  }
}
