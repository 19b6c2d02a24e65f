/*
 * Data binding for a layout with an ImageView, two EmojiTextView2 views, an ImageButton and a
 * ProgressCircular under a ConstraintLayout root. It has no variables or expressions, so binding
 * only resets pendingFlags.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2;

public class ViewHolderBinding extends ViewHolderDataBindingBase {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * -1 marks every bit dirty from construction. invalidateAll narrows it to 1, executeBindings
     * clears it to 0, and hasPendingBindings reports pending work while it is non-zero.
     */
    public long pendingFlags = -1L;

    static {
        viewIdMap.put(R.id.reply_panel_icon, 1);
        viewIdMap.put(R.id.reply_panel_name, 2);
        viewIdMap.put(R.id.reply_panel_message, 3);
        viewIdMap.put(R.id.reply_panel_close, 4);
        viewIdMap.put(R.id.progressReplyPanel, 5);
    }

    public ViewHolderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Six slots are mapped: slot 0 is the root layout, and slots 1 to 5 follow the indices in
        // viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    private ViewHolderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // super receives the slots in the order 5, 0, 4, 1, 3, 2, so these casts must be kept in
        // step with viewIdMap.
        super(bindingComponent, view, 0
                , (ProgressCircular) bindings[5], (ConstraintLayout) bindings[0], (ImageButton) bindings[4],
                (ImageView) bindings[1], (EmojiTextView2) bindings[3], (EmojiTextView2) bindings[2]);
        // The root's tag is cleared before setRootTag records this binding on the view.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id even though nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
