/*
 * Data binding for the invite-contacts layout: mapBindings collects nine views into an array by
 * index, and the private constructor casts each one and passes them to ChipGroupBinding in that
 * class's parameter order. Nothing is bound to variables, so rebinding only clears the dirty
 * flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomTextView;
import com.google.android.material.chip.ChipGroup;

public class FragmentInviteContactsBinding extends ChipGroupBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These ids resolve through the app's R class.
    sViewsWithIds.put(R.id.scrollView, 1);
    sViewsWithIds.put(R.id.chips_input, 2);
    sViewsWithIds.put(R.id.shadow, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
    sViewsWithIds.put(R.id.tv_invite_friends_help, 5);
    sViewsWithIds.put(R.id.fl_counter, 6);
    sViewsWithIds.put(R.id.tv_counter, 7);
    // Indices 1 to 8 are fixed by these entries; index 0 has no id here and is the LinearLayout
    // cast in the constructor.
    sViewsWithIds.put(R.id.tv_title_counter, 8);
  }

  public long mDirtyFlags = -1L;

  public FragmentInviteContactsBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private FragmentInviteContactsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order differs from index order: bindings[2] (chips_input) goes first as the
    // ChipGroup and bindings[0] third as a LinearLayout, so reordering these casts would hand
    // views of the wrong type.
    super(bindingComponent, root, 0
        , (ChipGroup) bindings[2]
        , (FrameLayout) bindings[6]
        , (LinearLayout) bindings[0]
        , (RecyclerView) bindings[4]
        , (ScrollView) bindings[1]
        , (View) bindings[3]
        , (CustomTextView) bindings[7]
        , (TextView) bindings[5]
        , (CustomTextView) bindings[8]
        );
    // Clears the tag on the superclass listContainer view once it has been mapped.
    this.listContainer.setTag(null);
    setRootTag(root);
    // invalidateAll sets the dirty flag and requests a rebind, so executeBindings runs after
    // construction.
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
