package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewTyping;

public class RowPinnedConversationsBinding extends BaseTypingItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to binding slots; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.sdvPinnedConvAvatar, 1);
        sViewsWithIds.put(R.id.ivPinnedConvBadge, 2);
        sViewsWithIds.put(R.id.tvPinnedConvTitle, 3);
    }

    public RowPinnedConversationsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private RowPinnedConversationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must match the ids above, or these casts fail at construction.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
            , (CustomImageView) bindings[1]
            , (EmojiTextViewTyping) bindings[3]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces an initial rebind pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no bound variables.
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
            // Accepts any variable id without storing it.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so only the dirty flags are cleared.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts all-ones so the binding counts as pending until it is first invalidated.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
