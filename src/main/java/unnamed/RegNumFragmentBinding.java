/*
 * Data-binding class that, despite its name, binds a layout of live-stream controls. It maps 18
 * view ids to array slots, collects the matching views of the root into a 19-slot array, and
 * passes them to the LiveStreamBinding constructor in its parameter order. There are no variables
 * or observed fields, so executing bindings only clears the dirty flag.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomEditText;
import com.google.android.material.textfield.TextInputLayout;

public class RegNumFragmentBinding extends LiveStreamBinding {

    /**
     * Slot 0 is kept for the root ConstraintLayout, which is why the slots here start at 1 and
     * mapBindings is given 19 slots.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes =
            new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.frame, 1);
        viewIdIndexes.put(R.id.background, 2);
        viewIdIndexes.put(R.id.gradient, 3);
        viewIdIndexes.put(R.id.iv_close, 4);
        viewIdIndexes.put(R.id.setting_btn, 5);
        viewIdIndexes.put(R.id.btn_quality, 6);
        viewIdIndexes.put(R.id.iv_minimize, 7);
        viewIdIndexes.put(R.id.iv_switch_camera, 8);
        viewIdIndexes.put(R.id.btn_start_stop, 9);
        viewIdIndexes.put(R.id.iv_circle_record, 10);
        viewIdIndexes.put(R.id.iv_start_live_icon, 11);
        viewIdIndexes.put(R.id.iv_mute, 12);
        viewIdIndexes.put(R.id.tv_live, 13);
        viewIdIndexes.put(R.id.caption_text_input, 14);
        viewIdIndexes.put(R.id.caption_edit_text, 15);
        viewIdIndexes.put(R.id.layout_connecting, 16);
        viewIdIndexes.put(R.id.tv_connecting, 17);
        viewIdIndexes.put(R.id.container, 18);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 1. A value of 0
     * means nothing is pending.
     */
    public long dirtyFlags = -1L;

    public RegNumFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIdIndexes));
    }

    private RegNumFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot. For example, slot 2 is the background
        // ImageView and slot 6 the quality ImageButton, and a view of another type throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageButton) bindings[6], (FrameLayout) bindings[9],
                (CustomEditText) bindings[15], (TextInputLayout) bindings[14], (FrameLayout) bindings[18],
                (FrameLayout) bindings[1], (View) bindings[3], (ImageView) bindings[10], (ImageView) bindings[4],
                (ImageView) bindings[7], (ImageView) bindings[12], (ImageView) bindings[11], (ImageView) bindings[8],
                (ConstraintLayout) bindings[16], (ImageButton) bindings[5], (TextView) bindings[17],
                (TextView) bindings[13]);

        rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then records this binding on
        // root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing only clears the flag under the
            // same lock that hasPendingBindings reads.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, a change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id, ignores the value and reports it as handled.
        return true;
    }

}
