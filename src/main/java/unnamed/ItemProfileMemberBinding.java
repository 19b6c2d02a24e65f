/*
 * Builds a member-row binding on top of NearbyUserItemBinding. mapBindings gathers the root and
 * six id-tagged views into a seven-slot array, and the private constructor casts slots 1 to 6 and
 * passes them up in that order. Since nothing is bound from data, invalidateAll, executeBindings
 * and hasPendingBindings only move and test one dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2;

public class ItemProfileMemberBinding extends NearbyUserItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow id order. For example, R.id.nameText lands in slot 3 and is cast to
        // EmojiTextView2, and R.id.divider lands in slot 6 as a plain View.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.nameText, 3);
        sViewsWithIds.put(R.id.timeText, 4);
        sViewsWithIds.put(R.id.distanceText, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    private long mDirtyFlags = -1;

    public ItemProfileMemberBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is the six mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemProfileMemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match NearbyUserItemBinding's constructor, because the two
        // CustomTextView slots (4 and 5) could be swapped without a compile error.
        super(bindingComponent, root, 0, (CustomImageView) bindings[1], (ConstraintLayout) bindings[2], (EmojiTextView2) bindings[3], (CustomTextView) bindings[4], (CustomTextView) bindings[5], (View) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Called after the superclass has stored every view, so the scheduled rebind sees a
        // finished binding.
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
