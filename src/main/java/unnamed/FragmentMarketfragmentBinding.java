/*
 * Data-binding class for a webview screen layout. The root's views are mapped into six slots using
 * the id table, handed to the superclass in its parameter order, and then the root is tagged and a
 * rebind requested. No variables exist, so executing bindings only resets the dirty flags.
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

import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.view.CustomWebview;

public class FragmentMarketfragmentBinding extends FragmentWebviewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 5; slot 0 is left for the root LinearLayout, which the constructor
        // receives as bindings[0].
        sViewsWithIds.put(R.id.rootview_marketfreagment, 1);
        sViewsWithIds.put(R.id.marketfragment_webview, 2);
        sViewsWithIds.put(R.id.marketfragment_loading, 3);
        sViewsWithIds.put(R.id.textview_marketfreagment_nointernetaccess, 4);
        sViewsWithIds.put(R.id.customViewContainer, 5);
    }

    public long mDirtyFlags = -1L;

    public FragmentMarketfragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        6,
                        null,
                        sViewsWithIds
                )
        );
    }

    // The bindings are mapped once and handed over before the super constructor runs
    private FragmentMarketfragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is not slot order: slot 5, the customViewContainer view, is passed
        // first and slot 0 second.
        super(
                bindingComponent,
                root,
                0,
                (FrameLayout) bindings[5],
                (LinearLayout) bindings[0],
                (ProgressCircular) bindings[3],
                (CustomWebview) bindings[2],
                (FrameLayout) bindings[1],
                (CustomTextView) bindings[4]
        );

        // Mapping has already read the views, so the root layout's tag is cleared before
        // setRootTag puts the binding on the root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Setting 1 makes hasPendingBindings true until executeBindings clears it to 0;
        // requestRebind schedules that pass.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object model, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        return result;
    }
}
