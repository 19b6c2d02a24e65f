package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomTextView;

/**
 * View binding with no variables. The id map fills slots 1 to 3, and slot 0 is the root
 * LinearLayout.
 */
public class AttachViewBinding extends ListBindingBase {


    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.txt_noper, 1);
        viewIdMap.put(R.id.attachPhotoRecyclerView, 2);
        viewIdMap.put(R.id.gridLayout, 3);
    }

    /**
     * The bit flag is 1 while a rebind is pending and 0 once bindings have run. The initial -1 is
     * replaced by invalidateAll in the constructor.
     */
    public long pendingBindings = -1L;

    public AttachViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private AttachViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the slot numbers in viewIdMap, or a ClassCastException is
        // thrown.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0],
                (RecyclerView) bindings[2]
                , (RecyclerView) bindings[3]
                , (CustomTextView) bindings[1]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingBindings = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing anything.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingBindings != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            pendingBindings = 0;
        }
    }
}
