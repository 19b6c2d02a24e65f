/*
 * Data binding for a layout with six id'd views and no variables or observed fields. The public
 * constructor maps the inflated tree into a seven-slot array and hands the typed views to
 * FragmentWebviewBinding. The dirty-flag methods only track whether a rebind is pending, since
 * executeBindings has nothing to set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.view.CustomWebview;

public class WebViewBinding extends FragmentWebviewBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each layout id maps to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the array has seven slots, and slots 1 to 6 are the views passed to the parent
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customViewContainer, 1);
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.marketfragmentLoading, 3);
        sViewsWithIds.put(R.id.marketfragmentWebview, 4);
        sViewsWithIds.put(R.id.rootviewMarketfreagment, 5);
        sViewsWithIds.put(R.id.textviewMarketfreagmentNointernetaccess, 6);
    }

    /**
     * Starts at -1, so hasPendingBindings reports true from construction. invalidateAll sets it to
     * 1 and executeBindings clears it to 0, each under the instance lock.
     */
    private long mDirtyFlags = -1;

    public WebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (LinearLayout) bindings[2], (ProgressCircular) bindings[3], (CustomWebview) bindings[4], (FrameLayout) bindings[5], (CustomTextView) bindings[6]);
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
}
