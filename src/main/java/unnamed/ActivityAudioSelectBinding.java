/*
 * Data binding for a list layout whose nine views mapBindings finds; slots 1–8 hold the views with
 * ids and go to ChatroomListBinding. There are no variables to bind, so executeBindings only
 * clears the dirty flags, while invalidateAll sets them and requests a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;

public class ActivityAudioSelectBinding extends ChatroomListBinding {
    /**
     * Maps each view id to its slot in the bindings array; the casts in the constructor depend on
     * these slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.bottom_layout, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.empty_text, 8);
    }

    /**
     * Starts non-zero, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ActivityAudioSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array: slot 0 plus the eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityAudioSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CustomTextView) bindings[1], (RecyclerView) bindings[2], (CustomTextView) bindings[3], (View) bindings[4], (ProgressCircular) bindings[5], (RelativeLayout) bindings[6], (FrameLayout) bindings[7], (CustomTextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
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
            // The synchronized read pairs with the synchronized writes, so a caller on another
            // thread sees the current flags.
            return mDirtyFlags != 0;
        }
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
