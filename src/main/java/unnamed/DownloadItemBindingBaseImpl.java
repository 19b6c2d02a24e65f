/*
 * Binds a download list item: six view slots are mapped once, namely the root, the icon and three
 * text views by id, and an included progress2 layout used as the badge. The class declares no
 * variables of its own and observes no fields. Its only work is keeping a dirty flag and, when
 * bindings run, executing the badge binding. Invalidation and the pending check are also passed
 * down to the badge.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomTextView;

public class DownloadItemBindingBaseImpl extends DownloadItemBindingBase {
    /**
     * Six slots: the root at index 0, the four views with ids at 1 to 4 and the included layout at
     * 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The progress2 include sits under the root (slot 0) and is bound into slot 5, which the
        // constructor casts to the badge binding.
        sIncludes.setIncludes(0, new String[]{"progress2"}, new int[]{5}, new int[]{R.layout.progress2});
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.subtitleView, 4);
    }

    /**
     * Starts with every bit set, so the item already counts as pending before invalidateAll first
     * runs.
     */
    private long mDirtyFlags = -1;

    public DownloadItemBindingBaseImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DownloadItemBindingBaseImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes here must match the tables above; a layout change without matching
        // indexes makes these casts fail.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ProgressBinding) bindings[5], (CustomTextView) bindings[2], (CustomTextView) bindings[3], (CustomTextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.badge);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        badge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The item is pending when either this binding is dirty or the badge still has work of
            // its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return badge.hasPendingBindings();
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
            // Flags are cleared under the lock before the badge runs, so an invalidation arriving
            // during the badge pass marks the item dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(badge);
    }
}
