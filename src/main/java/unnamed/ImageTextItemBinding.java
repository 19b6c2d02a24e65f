/*
 * Data binding for a row with an image and a text inside a LinearLayout root. The constructor
 * collects the views by id into a three-slot array, hands the typed views to ItemRowBinding, and
 * marks everything dirty so the first rebind runs. The binding declares no variables, so a binding
 * pass only clears the dirty flag.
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
import com.pelbenix.messenger.components.CustomTextView;

public class ImageTextItemBinding extends ItemRowBinding {

    /**
     * Maps view ids to slots in the bindings array. Slot 0 holds the root and is not listed here,
     * which is why the array has three slots.
     */
    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.userImage, 1);
        viewIdToIndex.put(R.id.userTxt, 2);
    }
    public long dirtyFlags;

    public ImageTextItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, viewIdToIndex));
    }

    private ImageTextItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (CustomTextView) bindings[2], (LinearLayout) bindings[0]);
        // -1 marks every bit dirty until invalidateAll at the end narrows it to 1 and schedules a
        // rebind.
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        // setRootTag stores this binding on the root view so it can later be found from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flag is the whole pass.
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
