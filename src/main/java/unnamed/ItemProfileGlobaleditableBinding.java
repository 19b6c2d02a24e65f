/*
 * Binds a profile row layout with an icon, a title, a subtitle and a divider. The constructor maps
 * five views into an array, passes slots 1 to 4 to ItemSubtitleBinding, clears the root's tag and
 * invalidates. No variables are bound, so a rebind only resets the dirty flag.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelbenix.messenger.emoji_library.ui.EmojiTextView;

public class ItemProfileGlobaleditableBinding extends ItemSubtitleBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageview_globaleditableprofileitem_icon, 1);
        sViewsWithIds.put(R.id.textview_globaleditableprofileitem_title, 2);
        sViewsWithIds.put(R.id.textview_globaleditableprofileitem_subtitle, 3);
        sViewsWithIds.put(R.id.view_globalprofilerow_devider, 4);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ItemProfileGlobaleditableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemProfileGlobaleditableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ItemSubtitleBinding receives the subtitle (slot 3) before the title (slot 2), so the
        // argument order differs from the order of the id table.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (EmojiTextView) bindings[3],
                (EmojiTextView) bindings[2], (View) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty under the same lock that hasPendingBindings reads, then
            // requests a rebind; executeBindings later sets the flag back to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Returns true for any variable id and stores nothing.
        return true;
    }
}
