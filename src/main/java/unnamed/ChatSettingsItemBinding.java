/*
 * Data-binding class for a chat-settings row. Its root ConstraintLayout holds an avatar, a name, a
 * last-seen text and a checkbox. The public constructor maps the inflated views into five slots,
 * and the private constructor hands the cast views to BaseItemBinding before marking the binding
 * dirty. Like the other bindings here, it observes no variables, and executeBindings only resets
 * the dirty flags.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelbenix.messenger.components.CheckBoxSquare;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2;

public class ChatSettingsItemBinding extends BaseItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvLastSeen, 3);
        // Slots 1 to 4 follow the order of these put calls; slot 0 is the root, which mapBindings
        // fills without an id entry.
        sViewsWithIds.put(R.id.checkBox, 4);
    }

    public ChatSettingsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 covers slots 0 to 4; adding an id to sViewsWithIds needs this number
        // raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ChatSettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in a different order from their slots: avatar (1),
        // checkbox (4), container (0), last seen (3), then name (2). Reordering these casts would
        // pass mismatched views.
        super(bindingComponent, root, 0
            , (CustomImageView) bindings[1]
            , (CheckBoxSquare) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (CustomTextView) bindings[3]
            , (EmojiTextView2) bindings[2]
            );
        // The container is bindings[0], the layout root, so its tag is cleared before setRootTag
        // stores this binding on the root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 and requesting a rebind schedules executeBindings, which only sets
                // the flags back to zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the lock, so a concurrent invalidateAll or executeBindings
            // is seen consistently.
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
    /**
     * The field starts with every bit set and is narrowed to 0x1 by the constructor's
     * invalidateAll.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
