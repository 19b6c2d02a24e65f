/*
 * Data binding for a layout with no bound variables: the constructor puts the root and ten
 * id-tagged views into one array slot each and hands them to the superclass, and a dirty flag
 * records whether a rebind is pending. executeBindings has nothing to apply, so it only clears
 * that flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pelbenix.messenger.R;

public class FragmentDoodleBinding extends DoodleBinding{
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Values are slots in the bindings array; slot 0 is taken by the root FrameLayout, so ids
    // start at 1.
    sViewsWithIds.put(R.id.ln_parent, 1);
    sViewsWithIds.put(R.id.drawingView, 2);
    sViewsWithIds.put(R.id.ln_footer, 3);
    sViewsWithIds.put(R.id.imageView_icBrush, 4);
    sViewsWithIds.put(R.id.imageView_icEraser, 5);
    sViewsWithIds.put(R.id.Layout_icColor, 6);
    sViewsWithIds.put(R.id.imageView_icColor, 7);
    sViewsWithIds.put(R.id.imageView_icImage, 8);
    sViewsWithIds.put(R.id.imageView_icClear, 9);
    sViewsWithIds.put(R.id.content, 10);
  }
  // views
  @NonNull
  public final FrameLayout mboundView0;

  public FragmentDoodleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: the root plus the ten ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  private FragmentDoodleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, so bindings[6] comes first;
    // reordering a cast passes a view to the wrong field or throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[10]
        , (com.pelbenix.messenger.view.DrawingView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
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
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
