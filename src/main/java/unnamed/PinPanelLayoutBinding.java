/*
 * Data binding class for a pin panel layout that exposes its views through the superclass but
 * binds no variables. The constructor maps the inflated view tree into a seven-slot array, casts
 * each slot to its view type for the superclass fields, and then marks everything dirty.
 * mDirtyFlags tracks pending work: invalidateAll sets it and asks for a rebind, hasPendingBindings
 * reports it, and executeBindings clears it without touching any view.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewFixed;

public class PinPanelLayoutBinding extends ChatItemBinding  {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the array that mapBindings fills. Slot 0 is
        // taken by the ConstraintLayout passed to the superclass, so the six ids here use slots 1
        // to 6 and the count passed to mapBindings is 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_pin, 1);
        sViewsWithIds.put(R.id.pin_panel_icon, 2);
        sViewsWithIds.put(R.id.tv_pin_title, 3);
        sViewsWithIds.put(R.id.pin_panel_bottom_textView, 4);
        sViewsWithIds.put(R.id.pin_panel_close, 5);
        sViewsWithIds.put(R.id.shadow, 6);
    }
    /**
     * Starts at -1 so that every bit counts as dirty until the constructor's call to invalidateAll
     * narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    public PinPanelLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PinPanelLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (EmojiTextViewFixed) bindings[4]
                , (ImageButton) bindings[5]
                , (CustomImageView) bindings[2]
                , (View) bindings[6]
                , (TextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set inside the lock, but the rebind request is made outside it so that no
        // lock is held while requestRebind runs.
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
        // Accepts every variable id and reports success; executeBindings reads no variables, so
        // nothing is stored.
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
            // Clearing the flags is all the work a rebind does here; afterwards hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
