/*
 * Data binding for the call control bar. It maps a ConstraintLayout root and four image buttons
 * (speaker, camera switch, camera enable, microphone) into five slots. It passes the buttons to
 * ToolbarButtonsBinding and keeps the root itself. It has no variables or observed fields, so
 * binding work consists only of a dirty flag kept under the binding's lock.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WebrtcControlsBinding extends ToolbarButtonsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 hold the buttons; slot 0 is the root layout, filled by mapBindings.
        sViewsWithIds.put(R.id.speaker_ibtn, 1);
        sViewsWithIds.put(R.id.camera_switch_ibtn, 2);
        sViewsWithIds.put(R.id.camera_en_ibtn, 3);
        sViewsWithIds.put(R.id.mic_ibtn, 4);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * All bits set at start, so pending bindings are reported until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public WebrtcControlsBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private WebrtcControlsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The base constructor takes the buttons in this order: camera enable (slot 3), camera
        // switch (2), mic (4), speaker (1). A different order would bind the wrong button to each
        // field.
        super(bindingComponent, root, 0, (ImageButton) bindings[3], (ImageButton) bindings[2]
            , (ImageButton) bindings[4], (ImageButton) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before the binding's own root tag is set.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit under the lock, then requests a rebind outside it.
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
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Every variable id is reported as accepted, although none is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind; no views change.
            mDirtyFlags = 0;
        }
    }
}
