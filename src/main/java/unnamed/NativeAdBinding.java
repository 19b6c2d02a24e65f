/*
 * Data binding for a native ad item whose root is a NativeAdView. mapBindings locates the six
 * id-mapped views through sViewsWithIds, and the superclass stores them. The layout has no
 * variables, so a binding pass only clears the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.work.R;

import com.pelbenix.messenger.components.CustomButton;
import com.pelbenix.messenger.ui.widget.MsgCircleImageView;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdBinding extends ContactItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to a slot in the bindings array. Slot 0 is left for the root view.
        sViewsWithIds.put(com.pelbenix.messenger.R.id.adTitle, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(com.pelbenix.messenger.R.id.adView, 3);
        sViewsWithIds.put(com.pelbenix.messenger.R.id.nameText, 4);
        sViewsWithIds.put(com.pelbenix.messenger.R.id.btnText, 5);
        sViewsWithIds.put(com.pelbenix.messenger.R.id.adBadge, 6);
    }

    public NativeAdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 covers the root plus the six mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private NativeAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass's parameter order: 6, 1, 5, 2, the root at 0, then 3 and 4.
        // The leading 0 is the local field count.
        super(bindingComponent, root, 0, (TextView) bindings[6], (ConstraintLayout) bindings[1],
                (CustomButton) bindings[5], (MsgCircleImageView) bindings[2], (NativeAdView) bindings[0],
                (TextView) bindings[3], (TextView) bindings[4]);
        // Clears the root's tag before setRootTag attaches this binding to the root.
        this.adContainer.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since no variables need separate tracking.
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
        // Every variable id is reported as set, and nothing is stored.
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
            // Clearing the flags is the whole binding pass, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }

    /**
     * The constructor body runs after this initializer, so invalidateAll replaces this all-ones
     * value with 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
