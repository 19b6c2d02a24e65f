/*
 * Binds a layout whose views fill 15 slots. The id table maps ids to slots 1 to 14, and slot 0
 * comes from the root's tag. The constructor casts each slot to its view type for
 * ChatLayoutBinding. Nothing is bound, so invalidateAll and executeBindings only set and clear the
 * dirty flag under the instance lock.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomTextView;

public class RecyclerLayoutBinding extends ChatLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 marks a binding as pending before the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slot 0 has no entry here; mapBindings takes it from the root's tag.
        sViewsWithIds.put(R.id.ln_no_contact, 1);
        sViewsWithIds.put(R.id.ln_CreateGroup, 2);
        sViewsWithIds.put(R.id.iv_create_group, 3);
        sViewsWithIds.put(R.id.tv_create_group, 4);
        sViewsWithIds.put(R.id.ln_CreateChannel, 5);
        sViewsWithIds.put(R.id.iv_create_channel, 6);
        sViewsWithIds.put(R.id.tv_create_channel, 7);
        sViewsWithIds.put(R.id.ln_contact_label, 8);
        sViewsWithIds.put(R.id.tv_contact_label, 9);
        sViewsWithIds.put(R.id.imageView2, 10);
        sViewsWithIds.put(R.id.tv_no_contact, 11);
        sViewsWithIds.put(R.id.tv_invite, 12);
        sViewsWithIds.put(R.id.fl_list, 13);
        sViewsWithIds.put(R.id.contacts_recycler, 14);
    }


    public RecyclerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // 15 slots, indexes 0 to 14, matching the highest index used in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }


    private RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[14],

                (FrameLayout) bindings[13], (ImageView) bindings[10], (ImageView) bindings[6],
                (ImageView) bindings[3], (LinearLayout) bindings[8], (LinearLayout) bindings[5],
                (LinearLayout) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[0],
                (CustomTextView) bindings[9],
                (CustomTextView) bindings[7], (CustomTextView) bindings[4], (CustomTextView) bindings[12],
                (CustomTextView) bindings[11]
        );
        // Binding tags are cleared once the views are captured.
        this.editTextLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as accepted, though nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag makes hasPendingBindings return false until the next
            // invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
}
