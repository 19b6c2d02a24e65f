/*
 * Binds the views of a category details layout to typed fields through the data binding library.
 * The static map gives each view id a slot in the array that mapBindings fills, and the
 * constructor casts those slots into the base class's fields. A single dirty flag, read and
 * written under the instance lock, tracks whether a rebind is pending. executeBindings has nothing
 * to apply and only clears that flag.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentCategoryDetailsBinding extends BaseChatLayoutBinding {

    /**
     * Slots 1 to 11 are listed here. Slot 0 is not, and holds the root FrameLayout, which is why
     * mapBindings is asked for 12 slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.ln_parent, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.ivDone, 6);
        sViewsWithIds.put(R.id.tvSelectionCount, 7);
        sViewsWithIds.put(R.id.ivSearchChats, 8);
        sViewsWithIds.put(R.id.etSearch, 9);
        sViewsWithIds.put(R.id.ivClearSearch, 10);
        sViewsWithIds.put(R.id.listView, 11);
    }

    @NonNull
    public final FrameLayout frameLayout;

    public FragmentCategoryDetailsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentCategoryDetailsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The argument order must match the base class constructor. Each cast throws
        // ClassCastException if the view found at that id has a different type.
        super(bindingComponent, root, 0
                , (com.pelbenix.messenger.components.CustomEditText) bindings[9]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.pelbenix.messenger.components.CustomTextView) bindings[7]
                , (com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed) bindings[4]
        );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        // Associates this binding with the root view before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag this binding uses; the field starts with all bits set
                // until this call narrows it.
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
