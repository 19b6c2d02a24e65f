/*
 * Data binding for a screen with no bound variables: eight id-tagged views plus the root get array
 * slots, the constructor casts each into the superclass, and a dirty flag guarded by this object's
 * lock marks a pending rebind.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentReset2stepVerificationBinding extends ResetTwoStepBinding  {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
  // Slot 0 is the root ConstraintLayout, so ids run 1 to 8, with the password edit text in slot 8.
  sViewsWithIds.put(R.id.toolbar, 1);
  sViewsWithIds.put(R.id.tv_toolbar_title, 2);
  sViewsWithIds.put(R.id.tv_title, 3);
  sViewsWithIds.put(R.id.layoutPassword, 4);
  sViewsWithIds.put(R.id.btn_next, 5);
  sViewsWithIds.put(R.id.iv_next, 6);
  sViewsWithIds.put(R.id.progress, 7);
  sViewsWithIds.put(R.id.et_password, 8);
  }

  public FragmentReset2stepVerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 9 slots: the root plus eight ids.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private FragmentReset2stepVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Casts follow the superclass parameter order, not slot order: bindings[5] comes first and
      // the root bindings[0] fifth; a mismatch throws ClassCastException at construction.
      super(bindingComponent, root, 0
              , (android.widget.RelativeLayout) bindings[5]
              , (com.pelbenix.messenger.components.CustomEditText) bindings[8]
              , (android.widget.ImageView) bindings[6]
              , (android.widget.RelativeLayout) bindings[4]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
              , (com.pelbenix.messenger.components.ProgressCircular) bindings[7]
              , (androidx.appcompat.widget.Toolbar) bindings[1]
              , (com.pelbenix.messenger.components.CustomTextView) bindings[3]
              , (com.pelbenix.messenger.components.CustomTextView) bindings[2]
      );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests a rebind; executeBindings later clears it to 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          dirtyFlags = 0x1L;
      }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

      @Override
      public boolean setVariable(int variableId, @Nullable Object variable)  {
          // Reports any variable id as accepted while storing nothing.
          boolean variableSet = true;
          return variableSet;
      }

      @Override
      public void executeBindings() {
          synchronized(this) {
              this.dirtyFlags = 0;
          }
      }
      @Override
      public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
          return false;
      }

      // dirty flag
      public  long dirtyFlags = 0xffffffffffffffffL;
}
