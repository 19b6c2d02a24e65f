/*
 * Data binding for a chat list row. mapBindings finds five views by id and passes them to
 * RowConversationListBaseBinding: avatar, title, typing line, message line and root layout. The
 * layout has no variables, so invalidating sets a single dirty bit and executing only clears it.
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
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewTyping;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed;

public class RowConversationListBinding extends RowConversationListBaseBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 follow the base constructor's parameter order. Slot 0 belongs to the
        // layout's root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarView, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.typingView, 3);
        sViewsWithIds.put(R.id.messageView, 4);
        sViewsWithIds.put(R.id.rootLayout, 5);
    }

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll narrows it to bit 0.
     */
    private long mDirtyFlags = -1;

    public RowConversationListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private RowConversationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The typing view must come from slot 3 and the message view from slot 4. Swapping them
        // would put the EmojiTextViewTyping into the wrong field, and the cast would fail.
        super(bindingComponent, root, 0, (CustomImageView) bindings[1], (CustomTextView) bindings[2], (EmojiTextViewTyping) bindings[3], (EmojiTextViewUnparsed) bindings[4], (RelativeLayout) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view, so later lookups from the view return
        // it.
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the first binding pass is scheduled.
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
        // Every variable id is reported as accepted, though the layout defines none and none is
        // stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so this only clears the pending state that hasPendingBindings
            // reports.
            mDirtyFlags = 0;
        }
    }
}
