/*
 * Binds a layout with two radio buttons and three text views inside a ConstraintLayout.
 * mapBindings fills a 6-slot array with the root at 0 and the views at the slots given in
 * viewIdMap. The constructor passes the views to the base class and keeps the root as rootLayout.
 * No variables are bound, so invalidateAll sets dirtyFlags to 0x1, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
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

import com.pelbenix.messenger.components.CustomRadioButton;
import com.pelbenix.messenger.components.CustomTextView;

public class RadioSettingsBinding extends RadioGroupBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // The radio buttons take slots 1 and 3 and the text views take slots 2, 4 and 5. With the
        // root at 0, that makes the 6 passed to mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.radioButton_chatroomtype_public, 1);
        viewIdMap.put(R.id.textview_chatroomtype_public, 2);

        viewIdMap.put(R.id.radioButton_chatroomtype_private, 3);
        viewIdMap.put(R.id.textview_chatroomtype_private, 4);
        viewIdMap.put(R.id.textview_chatroomtype_notice, 5);
    }

    public RadioSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private RadioSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The views go in the base constructor's order: slot 3, then 1, then the text slots 5, 4
        // and 2. Swapping a radio slot with a text slot throws ClassCastException, and swapping
        // two text slots binds the wrong views without any error.
        super(bindingComponent, root, 0,
                (CustomRadioButton) bindings[3],
                (CustomRadioButton) bindings[1],
                (CustomTextView) bindings[5],
                (CustomTextView) bindings[4],
                (CustomTextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id, although nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
