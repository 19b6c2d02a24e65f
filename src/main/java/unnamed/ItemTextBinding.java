/*
 * Concrete data binding for a text item layout that declares no variables or observable fields.
 * The static table maps the date and message view ids to slots 1 and 2 of the array that
 * mapBindings fills, with slot 0 holding the root; the constructor casts those slots into the
 * superclass fields. A single dirty flag tracks pending work: invalidateAll sets it and requests a
 * rebind, and executeBindings only clears it because nothing is bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed;

public class ItemTextBinding extends UnparsedTextBinding {
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long mDirtyFlags = -1L;
    static {
        SparseIntArray sparseIntArray;
        
        sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.dateText, 1);
        sparseIntArray.put(R.id.textMessage, 2);
    }

    public ItemTextBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings is asked for 3 slots, one for the root plus the two ids in VIEWS_WITH_IDS;
        // adding a view id needs both a new table entry and a larger count.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, (ViewDataBinding.IncludedLayouts) null, ItemTextBinding.VIEWS_WITH_IDS));
    }

    private ItemTextBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (RelativeLayout) bindings[0], (EmojiTextViewUnparsed) bindings[2], (CustomTextView) bindings[1]);

        this.container.setTag((Object) null);
        this.setRootTag(root);

        // Replaces the initial -1 with flag 1, so hasPendingBindings reports true until the first
        // executeBindings.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n4) {
        return false;
    }

    @Override
    public boolean setVariable(int n, @Nullable Object object) {
        return true;
    }
}
