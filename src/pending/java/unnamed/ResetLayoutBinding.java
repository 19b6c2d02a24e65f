package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding for a layout with no variables or expressions; it only maps views to fields, so
 * binding work reduces to clearing the dirty flag.
 */
public class ResetLayoutBinding extends SipCallBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Keys are view ids and values are slots in the 27-entry bindings array; slot 0 is the
        // root, so ids start at slot 1.
        viewIdMap.put(2131362348, 1);
        viewIdMap.put(2131363722, 2);
        viewIdMap.put(R.id.layout, 3);
        viewIdMap.put(2131362921, 4);
        viewIdMap.put(2131362082, 5);
        viewIdMap.put(2131362092, 6);
        viewIdMap.put(2131362093, 7);
        viewIdMap.put(2131362094, 8);
        viewIdMap.put(2131362087, 9);
        viewIdMap.put(2131362090, 10);
        viewIdMap.put(2131362286, 11);
        viewIdMap.put(2131363287, 12);
        viewIdMap.put(2131362011, 13);
        viewIdMap.put(2131362955, 14);
        viewIdMap.put(2131362546, 15);
        viewIdMap.put(2131362872, 16);
        viewIdMap.put(2131362871, 17);
        viewIdMap.put(2131362920, 18);
        viewIdMap.put(2131362970, 19);
        viewIdMap.put(2131362971, 20);
        viewIdMap.put(2131362972, 21);
        viewIdMap.put(2131362973, 22);
        viewIdMap.put(2131362919, 23);
        viewIdMap.put(2131362918, 24);
        viewIdMap.put(2131363263, 25);
        viewIdMap.put(2131362086, 26);
    }

    public ResetLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 27 must equal the highest slot in viewIdMap plus one, or mapBindings leaves
        // views out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, viewIdMap));
    }

    private ResetLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent constructor's field order; a swapped slot would
        // cast the wrong view and fail at runtime.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[13]
            , (com.pelbenix.messenger.components.CustomTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[26]
            , (com.pelbenix.messenger.components.CustomTextView) bindings[9]
            , (com.pelbenix.messenger.components.CustomTextView) bindings[10]
            , (com.pelbenix.messenger.components.CustomImageView) bindings[6]
            , (com.pelbenix.messenger.components.CustomTextView) bindings[7]
            , (com.pelbenix.messenger.components.CustomTextView) bindings[8]
            , (android.widget.ImageButton) bindings[11]
            , (com.pelbenix.messenger.components.CustomImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.LinearLayout) bindings[24]
            , (com.pelbenix.messenger.view.MyNestedScrollView) bindings[23]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[12]
            , (android.view.View) bindings[2]
            );
        // Starts with every bit set so the binding counts as pending until invalidateAll sets the
        // single real flag.
        this.dirtyFlags = 0xffffffffffffffffL;

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root tag so the binding's own tag from setRootTag below is the only one on
        // the view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used because the layout has no variables to track separately.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings and invalidateAll write under.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts any variable id and reports it handled, since there is nothing to bind.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to apply; clearing the flag is what ends the pending state.
            this.dirtyFlags = 0;
        }
    }
}
