/*
 * Binds a small layout's root, an image view and two text views to the typed fields of
 * IncludedToolbarBinding, with no variables or expressions to evaluate. bindViews fills a
 * four-slot array, with the root at slot 0 and the IDs in viewIdMap at slots 1 to 3, and the
 * constructor casts them into the superclass. The dirty flag then goes from 1 after construction
 * to 0 once executeBindings runs.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;

public class ComposeCallInfoBinding extends IncludedToolbarBinding {
    /**
     * IDs for view binding
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.timer_tv, 1);
        viewIdMap.put(R.id.tv_chatroom_name, 2);
        viewIdMap.put(R.id.iv_live_source, 3);
    }

    public long dirtyFlags = -1;

    public ComposeCallInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, bindViews(bindingComponent, root));
    }

    private ComposeCallInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow IncludedToolbarBinding's parameter order, so the image view at slot 3
        // comes before the root at slot 0.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3], (ConstraintLayout) bindings[0]
                , (CustomTextView) bindings[1], (CustomTextView) bindings[2]);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private static Object[] bindViews(DataBindingComponent bindingComponent, View root) {
        // Three mapped IDs plus the root slot give 4.
        final int NUM_BINDINGS = 4;
        return ViewDataBinding.mapBindings(bindingComponent, root, NUM_BINDINGS, null, viewIdMap);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // reset the dirty flags
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no observable change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }


}
