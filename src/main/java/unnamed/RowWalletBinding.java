/*
 * Binds a wallet row layout by mapping three slots, exposing the text view and radio button as
 * final fields, and binding no variables. The constructor runs the base constructor first, then
 * reads slots 1 and 2, clears the root tag and calls invalidateAll. executeBindings afterwards
 * only clears the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomRadioButton;
import com.pelbenix.messenger.components.CustomTextView;

/** A wallet product row: its title (text1) and the check button of the selected product. */
public class RowWalletBinding extends ViewDataBinding {
    /**
     * Maps R.id.text1 to slot 1 and R.id.check to slot 2; slot 0 is the root, hence the size 3
     * passed to mapBindings.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.text1, 1);
        viewIds.put(R.id.check, 2);
    }

    private long mDirtyFlags = -1;
    public final CustomTextView text1;
    public final CustomRadioButton checkButton;

    public RowWalletBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private RowWalletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 must be a CustomTextView and slot 2 a CustomRadioButton, or these casts throw
        // during construction.
        text1 = (CustomTextView) bindings[1];
        checkButton = (CustomRadioButton) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as handled; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
