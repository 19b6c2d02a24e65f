/*
 * Data binding for a settings row with a switch, an icon, a title, a divider view and a header
 * inside a ConstraintLayout root. The constructor maps views by id into six slots, passes the five
 * child views to RowSettingsSwitchBinding and keeps the root in its own field. It then clears the
 * root's tag, tags the root with this binding and marks everything dirty. The binding declares no
 * variables, so a binding pass only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

public class SwitchRowBinding extends RowSettingsSwitchBinding {

    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        // The values are indices into the bindings array. Index 0 is the ConstraintLayout root,
        // which makes 6 slots.
        viewIdToIndex.put(R.id.checkbox, 1);
        viewIdToIndex.put(R.id.imgIcon, 2);
        viewIdToIndex.put(R.id.title, 3);
        viewIdToIndex.put(R.id.view2, 4);
        viewIdToIndex.put(R.id.header, 5);
    }
    public long dirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;


    public SwitchRowBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewIdToIndex));
    }

    private SwitchRowBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each slot is cast to the type expected for its id, so a layout whose views have other
        // types fails here with ClassCastException.
        super(dataBindingComponent, view, 0, (CustomSwitch) bindings[1], (AppCompatImageView) bindings[2], (CustomTextView) bindings[3], (View) bindings[4], (CustomTextView) bindings[5]);
        // -1 marks every bit dirty until invalidateAll at the end narrows it to 1 and schedules a
        // rebind.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flag is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Reports every variable id as accepted and ignores the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Runs after the flag is set, so the scheduled pass sees pending work.
        requestRebind();
    }

}
