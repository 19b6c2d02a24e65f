/*
 * Concrete binding for BaseItemBindingB with no variables or expressions: the constructor finds
 * the four views by id, tags the root and marks itself dirty, and executeBindings then only clears
 * that mark.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public class BaseItemBindingBImpl extends BaseItemBindingB {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root, so
     * the four views take slots 1 to 4 of the five.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_container, 1);
        sViewsWithIds.put(R.id.avatarView, 2);
        sViewsWithIds.put(R.id.badgeView, 3);
        sViewsWithIds.put(R.id.nameView, 4);
    }

    private long mDirtyFlags = -1;

    public BaseItemBindingBImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private BaseItemBindingBImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the observed-field count, which matches onFieldChange tracking nothing.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (CustomImageView) bindings[2], (ImageView) bindings[3], (CustomTextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Clears any old tag on the root, then tags it with this binding so the binding can be
        // found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag bit is enough because nothing is bound; the lock keeps this write and
            // the clearing in executeBindings from interleaving.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // With nothing to bind, executing only marks the binding clean, so hasPendingBindings
            // reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
