/*
 * Binds a layout that has no variables and no observable fields: the constructor maps a single
 * view, the root, and keeps it together with a RecyclerView found inside it. A dirty flag is set
 * by invalidateAll, cleared by executeBindings and reported by hasPendingBindings; no data is ever
 * bound.
 */
package unnamed;

import android.view.View;
import com.pelbenix.messenger.R;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentSetAdminBinding extends ViewDataBinding {

    /**
     * Every bit starts set, so a binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public FragmentSetAdminBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 1 with no include or id tables gives an array holding the root alone, as
        // bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentSetAdminBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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

    // social: the views GroupAdminFragment reads (the root holds the action bar above the list)
    @NonNull
    public final LinearLayout container = (LinearLayout) getRoot();
    @NonNull
    public final RecyclerView recyclerView = getRoot().findViewById(R.id.recyclerView);
}
