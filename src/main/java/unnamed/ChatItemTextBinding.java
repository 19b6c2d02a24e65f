/*
 * Data-binding class for a layout whose root is a LinearLayout holding one CustomTextView. The
 * public constructor maps the inflated views into a two-slot array. The private constructor casts
 * slot 0 to the root and passes slot 1 to the ItemTitleBinding superclass, then marks the binding
 * dirty. No variables or fields are observed, and executeBindings only clears mDirtyFlags without
 * touching any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.work.R;

import com.pelbenix.messenger.components.CustomTextView;

public class ChatItemTextBinding extends ItemTitleBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 receives the R.id.text view; slot 0 is reserved for the layout root that
        // mapBindings fills itself.
        sViewsWithIds.put(R.id.text, 1);
    }
    @NonNull
    public final LinearLayout root;

    public ChatItemTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 must be one more than the highest slot index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ChatItemTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[1]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any other bits with the single 0x1 flag, so hasPendingBindings
                // reports true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock that invalidateAll and executeBindings use when
            // they write mDirtyFlags.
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
    /**
     * The field starts with all 64 bits set; the invalidateAll call in the constructor then
     * narrows it to 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
