/*
 * Data binding for a list layout. The public constructor maps the root's view tree into a
 * five-slot array using the static id table. The private constructor casts those slots to their
 * widget types, passes them to the ChatListBinding base, tags the root and requests a first
 * rebind. The class has no variables or observed fields, so binding only clears the dirty flag.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ListLayoutBinding extends ChatListBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending; it is read and written only while synchronized on this.
     */
    public long dirtyFlags;

    static {
        // Ids map to slots 1 to 4 of the bindings array; slot 0 has no entry in this table.
        viewIdMap.put(R.id.lst_call_history, 1);
        viewIdMap.put(R.id.ln_nocall, 2);
        viewIdMap.put(R.id.imageView_no_call, 3);
        viewIdMap.put(R.id.tv_nocall, 4);
    }

    public ListLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length, one slot for each index from 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.pelbenix.messenger.components.CustomTextView) bindings[4]
            );
        // Starts with every bit set; invalidateAll below narrows it to the single bit 0x1.
        this.dirtyFlags = 0xffffffffffffffffL;

        // Clearing the footer's tag and calling setRootTag ties this binding to its root view.
        this.footer.setTag(null);
        setRootTag(root);
        // Marks a rebind as pending and schedules executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports every variable id as handled, but stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view is updated here; resetting the flag makes hasPendingBindings return false until the
     * next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
