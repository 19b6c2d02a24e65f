/*
 * Data-binding class for a passcode screen layout. It locates its views once and tracks a dirty
 * flag, but binds no variables. The public constructor has mapBindings fill a nine-slot array
 * through viewIdMap. The private constructor then casts each slot to its view type for the base
 * class, tags the root and marks everything dirty. invalidateAll, hasPendingBindings and
 * executeBindings share pendingBindings under the instance lock.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.patternlockview.PatternLockView;

public class PasscodeBinding extends ScreenBindingBase {


    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Maps each view id to its slot in the bindings array. Slots 1 to 8 come from here, and
        // slot 0, which is not listed, is read as the LinearLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layout_type, 1);
        viewIdMap.put(R.id.spinner1, 2);
        viewIdMap.put(R.id.txt_type, 3);
        viewIdMap.put(R.id.layout_text, 4);
        viewIdMap.put(R.id.tv1, 5);
        viewIdMap.put(R.id.edt, 6);
        viewIdMap.put(R.id.layout_pattern, 7);
        viewIdMap.put(R.id.patter_lock_view, 8);
    }

    /**
     * A nonzero value means a rebind is pending. Starting at -1 makes hasPendingBindings return
     * true before the first execution.
     */
    public long pendingBindings = -1L;

    public PasscodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private PasscodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, which is why
        // slot 6 comes first. Reordering them would hand views to the wrong fields.
        super(bindingComponent, root, 0,
                (CustomEditText) bindings[6]
                , (CardView) bindings[7]
                , (CardView) bindings[4]
                , (CardView) bindings[1]
                , (LinearLayout) bindings[0]
                , (PatternLockView) bindings[8]
                , (AppCompatSpinner) bindings[2]
                , (CustomTextView) bindings[5]
                , (CustomTextView) bindings[3]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingBindings = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as accepted without storing anything.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingBindings != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag, so nothing is written to the views.
            pendingBindings = 0;
        }
    }
}
