/*
 * Binds the views of a username editing layout to typed fields held by a shared input-screen base
 * class. mapBindings fills five slots, using the static id map for slots 1 to 4 and the root
 * layout for slot 0. A dirty flag under the instance lock marks a pending rebind that
 * executeBindings simply clears.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentEditusernameBinding extends BaseInputBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edittext_editprofile_username, 1);
        sViewsWithIds.put(R.id.imageview_profile_atsign, 2);
        sViewsWithIds.put(R.id.textview_editprofile_charcount, 3);
        sViewsWithIds.put(R.id.textview_editprofile_description, 4);
    }

    public FragmentEditusernameBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentEditusernameBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order. A view of another type at
        // a mapped id throws ClassCastException here.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.pelbenix.messenger.components.CustomEditText) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (com.pelbenix.messenger.components.CustomTextView) bindings[3]
                , (com.pelbenix.messenger.components.CustomTextView) bindings[4]
        );
        // Clears the tag on the root layout field that the base class holds for slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only dirty flag used; invalidateAll both sets it and schedules a
                // rebind.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
