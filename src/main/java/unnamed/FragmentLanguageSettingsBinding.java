/*
 * Data binding for a layout with a card and a RecyclerView and no bound variables: the constructor
 * maps the root and two id-tagged views into slots and passes them to the superclass, and the
 * dirty flag only tracks whether a rebind was requested.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentLanguageSettingsBinding extends BaseLanguageSettingsBinding  {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
  // Slot 0 holds the root LinearLayout, passed as the last superclass argument, so the ids take
  // slots 1 and 2.
  sViewsWithIds.put(R.id.cardview, 1);
  sViewsWithIds.put(R.id.listViewLanguages, 2);
  }

  public FragmentLanguageSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 3 slots: the root plus the two ids above.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private FragmentLanguageSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
              , (androidx.cardview.widget.CardView) bindings[1]
              , (androidx.recyclerview.widget.RecyclerView) bindings[2]
              , (android.widget.LinearLayout) bindings[0]
      );
    this.rootLayout.setTag(null);
    setRootTag(root);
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
          boolean variableSet = true;
          return variableSet;
      }

      @Override
      public void executeBindings() {
          synchronized(this) {
              // Nothing is bound, so executing bindings only clears the pending flag that
              // hasPendingBindings reads.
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
