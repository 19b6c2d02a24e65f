/*
 * Data binding for a layout whose root is a FrameLayout holding three ImageViews. It declares no
 * variables or expressions, so a rebind only clears the dirty flag.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageViewDataBinding extends ImageViewLayoutBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 (all bits set), so the binding counts as pending even before invalidateAll
     * runs; 0 means nothing is left to bind.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_circle, 1);
        sViewsWithIds.put(R.id.iv_selected, 2);
        sViewsWithIds.put(R.id.iv_checked, 3);
    }

    public ImageViewDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills a 4-slot array: slot 0 is the root, and slots 1 to 3 come from the ids
        // in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private ImageViewDataBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The super arguments run in slot order 3, 1, 2, 0, not in index order, so any change to
        // sViewsWithIds needs these casts updated to match.
        super(bindingComponent, view, 0 , (ImageView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2], (FrameLayout) bindings[0]);
rootFrame.setTag(null);
setRootTag(view);
invalidateAll();
}

@Override
public void invalidateAll() {
    synchronized(this) {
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
public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it, since this binding has nothing to set.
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
}
