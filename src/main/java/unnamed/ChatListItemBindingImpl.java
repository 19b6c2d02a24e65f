/*
 * Concrete binding for a chat list row that maps seven view ids to slots 1–7 of an eight-slot
 * array and passes the found views to ChatListItemBinding. Slot 0 is the root. No variables or
 * observable fields are bound, so a rebind only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public class ChatListItemBindingImpl extends ChatListItemBinding {
    /**
     * Maps each view id to its slot; slot 0 is kept for the root, so the numbering starts at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatarView, 1);
        sViewsWithIds.put(R.id.backgroundView, 2);
        sViewsWithIds.put(R.id.iconView, 3);
        sViewsWithIds.put(R.id.nameView, 4);
        sViewsWithIds.put(R.id.titleView, 5);
        sViewsWithIds.put(R.id.timeView, 6);
        sViewsWithIds.put(R.id.dividerView, 7);
    }

    /**
     * Starts with every bit set, so a fresh binding counts as pending.
     */
    private long mDirtyFlags = -1;

    public ChatListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: the root at 0 and each id from sViewsWithIds at its number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ChatListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CustomImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (CustomTextView) bindings[4], (CustomTextView) bindings[5], (CustomTextView) bindings[6], (View) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind as pending; hasPendingBindings stays true until
            // executeBindings clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores no variable and still returns true, so every id is reported as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Tracks no fields, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Writes nothing to the views; resetting the flags only ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
