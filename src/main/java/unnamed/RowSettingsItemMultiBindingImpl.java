/*
 * Binds a settings row whose root is a LinearLayout holding an icon and two text views, with no
 * variables to bind. The constructor maps four slots, passes slots 1 to 3 to the superclass, keeps
 * slot 0 as rootLayout and calls invalidateAll. executeBindings only clears the dirty flags, so
 * hasPendingBindings turns false after the first pass.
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
import androidx.work.R;

import com.pelbenix.messenger.components.CustomTextView;

public class RowSettingsItemMultiBindingImpl extends RowSettingsItemMultiBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here fix the casts in the private constructor: 1 is the icon, 2 and 3 the
        // text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.txt_multitext, 3);
    }

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * All bits stay set until invalidateAll narrows the value to 1.
     */
    public long mDirtyFlags = -1L;

    public RowSettingsItemMultiBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RowSettingsItemMultiBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (CustomTextView) bindings[2],
            (CustomTextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No local fields are observed, so every id falls to the default and no rebind is
        // triggered.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
