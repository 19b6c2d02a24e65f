/*
 * Data binding for a thumbnail row with two images, a play button, a text and its container under
 * a LinearLayout root. The constructor maps views by id into six slots, passes the five child
 * views to ThumbnailBindingBase and keeps the root in its own field. It then tags the root with
 * this binding and marks everything dirty. The binding declares no variables, so a binding pass
 * only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public class ThumbnailRowBinding extends ThumbnailBindingBase {

    /**
     * Values are slots in the bindings array. Slot 0 holds the root, which is not listed here.
     */
    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.image, 1);
        viewIdToIndex.put(R.id.imageMessage, 2);
        viewIdToIndex.put(R.id.text, 3);
        viewIdToIndex.put(R.id.text_container, 4);
        viewIdToIndex.put(R.id.play_btn, 5);
    }
    public long dirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;

    public ThumbnailRowBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewIdToIndex));
    }

    private ThumbnailRowBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The arguments are not in slot order: slot 5 goes third and slot 3 goes last, matching
        // the order of the superclass parameters.
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (CustomImageView) bindings[2], (ImageView) bindings[5],
                (LinearLayout) bindings[4], (CustomTextView) bindings[3]);
        // -1 marks every bit dirty until invalidateAll at the end narrows it to 1 and schedules a
        // rebind.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Reports every variable id as accepted and ignores the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

}
