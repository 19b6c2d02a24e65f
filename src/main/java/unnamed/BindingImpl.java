/*
 * Data-binding implementation for a form layout with a checkbox, an edit text and a text view
 * under a constraint-layout root. The static table maps three view ids to binding slots 1 to 3.
 * The public constructor has ViewDataBinding.mapBindings fill a four-slot array, with slot 0 for
 * the root, and passes the slots to the superclass. pendingFlags tracks whether a rebind is due:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomCheckBox;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;

public class BindingImpl extends ConferenceForm {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long pendingFlags;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.switch1, 1);
        sViewsWithIds.put(R.id.input, 2);
        sViewsWithIds.put(R.id.text1, 3);
    }

    public BindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 4 is the slot count, the root at 0 plus the three ids registered above; the null
        // argument means there are no included layouts.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    private BindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The casts depend on the slot numbers given in the static block, so changing a put call
        // there means changing the matching index here.
        super(dataBindingComponent, view, 0, (CustomCheckBox) bindings[2], (CustomEditText) bindings[1], (CustomTextView) bindings[3]);
        // Any nonzero value makes hasPendingBindings true; invalidateAll below sets it to 1 and
        // schedules the first binding pass.
        this.pendingFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // The root's layout tag is cleared once its slot is taken, and setRootTag then attaches
        // this binding to the view so it can be looked up from it.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // No variables or expressions are bound, so a binding pass only clears the dirty flag.
            this.pendingFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are tracked, so no field change ever asks for a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Every variable id is accepted and ignored.
        return true;
    }
}
