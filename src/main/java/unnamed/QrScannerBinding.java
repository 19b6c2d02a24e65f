/*
 * Binds a layout that holds a SurfaceView preview, a ViewfinderView and a text view inside a
 * FrameLayout. mapBindings fills a 4-slot array with the root at 0 and the other views at the
 * slots given in viewIdMap. The constructor passes slots 1, 3 and 2 to the base class and keeps
 * the root as rootLayout. No variables are bound, so the overrides only track dirtyFlags, and
 * hasPendingBindings reports whether it is nonzero.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;

import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.qrcode.ViewfinderView;

public class QrScannerBinding extends QrScannerBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootLayout;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.preview_view, 1);

        // Slot numbers come from these values, not from insertion order. The text view is slot 3
        // and the viewfinder is slot 2.
        viewIdMap.put(R.id.text, 3);
        viewIdMap.put(R.id.viewfinder_view, 2);
    }

    public QrScannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private QrScannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, which is why slot 3 is passed
        // before slot 2. Swapping them throws ClassCastException.
        super(bindingComponent, root, 0,
                (SurfaceView) bindings[1],
                (CustomTextView) bindings[3],
                (ViewfinderView) bindings[2]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x1 and requests a rebind. executeBindings only resets the flags to
        // 0.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts any variable id, although nothing is kept.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
