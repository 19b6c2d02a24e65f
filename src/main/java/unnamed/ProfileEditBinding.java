/*
 * Data-binding class for the profile editing layout. The static map gives nine view ids their
 * slots in the bindings array, mapBindings fills that array from the root, and the constructor
 * hands the typed views to the base binding. No variables or observable fields are bound, so the
 * single dirty bit only records that a rebind was requested, and executeBindings just clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.preference.R;

import com.pelbenix.messenger.components.CustomButton;
import com.pelbenix.messenger.components.CustomEditText;

public class ProfileEditBinding extends ProfileEditBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 0 is the root; these ids fill slots 1 to 9, which must match the casts in the
        // private constructor.
        viewIdMap.put(R.id.scrollView, 1);
        viewIdMap.put(com.pelbenix.messenger.R.id.v_profile_content, 2);
        viewIdMap.put(com.pelbenix.messenger.R.id.v_lastname, 3);
        viewIdMap.put(com.pelbenix.messenger.R.id.v_name, 4);
        viewIdMap.put(com.pelbenix.messenger.R.id.v_biography, 5);
        viewIdMap.put(com.pelbenix.messenger.R.id.v_cityInput, 6);
        viewIdMap.put(com.pelbenix.messenger.R.id.v_city, 7);
        viewIdMap.put(com.pelbenix.messenger.R.id.v_birthDayInput, 8);
        viewIdMap.put(com.pelbenix.messenger.R.id.progress, 9);
    }

    /**
     * -1L sets all bits, so the binding counts as pending until its first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ProfileEditBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array size is 10: the root plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private ProfileEditBinding(DataBindingComponent bindingComponent,
                               View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order; for
        // example, bindings[6] is v_cityInput.
        super(bindingComponent, root, 0,
                (CustomEditText) bindings[6],
                (CustomEditText) bindings[5],
                (CustomEditText) bindings[7],
                (CustomButton) bindings[8],
                (CustomEditText) bindings[3],
                (CustomEditText) bindings[4],
                (FrameLayout) bindings[0],
                (FrameLayout) bindings[9],
                (ScrollView) bindings[1],
                (LinearLayout) bindings[2]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and asks for a rebind, so hasPendingBindings is true until the next
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flags is all that happens, and hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
}
