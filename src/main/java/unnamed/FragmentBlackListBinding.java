/*
 * Data binding for a list screen: a FrameLayout root holding an empty-state LinearLayout, a text
 * view and a RecyclerView. mapBindings collects those four views through viewsWithIds and the
 * root, and the private constructor passes them to the superclass in its order. Nothing is bound
 * to variables, so executeBindings only clears the dirty flags.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomTextView;

public class FragmentBlackListBinding extends LayoutBinding {
    @Nullable
    public static final SparseIntArray viewsWithIds;
    /**
     * -1 marks all bits dirty until the first executeBindings; invalidateAll sets 1 again.
     */
    public long dirtyFlags = -1;

    static {
        // view ids mapped to their binding indexes
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // The root FrameLayout takes index 0, so these ids use 1 to 3, matching the casts in the
        // private constructor.
        sparseIntArray.put(R.id.ln_empty, 1);
        viewsWithIds.put(R.id.ab_txt, 2);
        viewsWithIds.put(R.id.ab_conversation_list, 3);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Accepts any variable id by returning true, keeping nothing.
        return true;
    }

    public FragmentBlackListBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, viewsWithIds));
    }

    private FragmentBlackListBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (RecyclerView) objArr[3], (CustomTextView) objArr[2], (FrameLayout) objArr[0], (LinearLayout) objArr[1]);
        this.container.setTag(null);
        setRootTag(view);
        // Requests the first rebind.
        invalidateAll();
    }
}
