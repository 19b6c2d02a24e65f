/*
 * Data-binding class for a profile item layout whose views have no bound variables. The
 * constructor resolves an image view and two text views from the inflated root and hands them to
 * the base class. The dirty-flag methods only track whether a rebind is pending, because
 * executeBindings has nothing to write.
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
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView;

public class ItemProfileGolbalBinding extends ItemProfileGolbalBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so a new binding reports pending bindings until executeBindings
     * clears the flag.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root
        // layout, hence the size of 4 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgAvatar, 1);
        sViewsWithIds.put(R.id.tvProfileName, 2);
        sViewsWithIds.put(R.id.tvShortTitle, 3);
    }

    public ItemProfileGolbalBinding(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemProfileGolbalBinding(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root, Object[] bindings) {
        // Slots go to the base constructor in its parameter order, not slot order: 1, then 3, then
        // 2.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1],
                (CustomTextView) bindings[3],
                (EmojiTextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Reports every variable as accepted, although none is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
