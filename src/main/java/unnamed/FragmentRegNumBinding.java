/*
 * Data binding for a registration layout of 20 views. The public constructor maps the views into
 * an array using the ids in sViewsWithIds, and the private constructor casts each slot and passes
 * them to the ComposeFormBinding superclass. The layout has no bound variables or observed fields,
 * so binding state is just one dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomCheckBox;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;

public class FragmentRegNumBinding extends ComposeFormBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 (all bits set) so the binding counts as pending before its first pass; the
     * constructor's invalidateAll then sets it to 1.
     */
    public long mDirtyFlags = -1L;

    /**
     * The 20 passed to mapBindings is the array length, one slot for each index from 0 to 19.
     */
    public FragmentRegNumBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // views are mapped once and handed on to the private constructor
        this(component, view, ViewDataBinding.mapBindings(component, view, 20, null, sViewsWithIds));
    }

    private FragmentRegNumBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order; the 0 is the count
        // of observed local fields, which matches onFieldChange always returning false.
        super(component, view, 0, (LinearLayout) bindings[14],
                (FrameLayout) bindings[1],
                (ImageView) bindings[5],
                (ImageView) bindings[7],
                (ImageView) bindings[9],
                (ImageView) bindings[3],
                (ImageView) bindings[2],
                (ImageView) bindings[17],
                (RelativeLayout) bindings[4],
                (CustomEditText) bindings[10],
                (ProgressCircular) bindings[15],
                (ConstraintLayout) bindings[0],
                (Space) bindings[18],
                (CustomCheckBox) bindings[12],
                (LinearLayout) bindings[11],
                (CustomTextView) bindings[13],
                (CustomTextView) bindings[16],
                (CustomTextView) bindings[6],
                (CustomTextView) bindings[8],
                (CustomTextView) bindings[19]);

        // Clears the tag that inflation left on the root; setRootTag then links this binding to
        // the view.
        this.root.setTag(null);
        this.setRootTag(view);
        // Marks the binding dirty and schedules the first binding pass.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int var, @Nullable Object value) {
        // Any variable id is reported as handled, although nothing is stored.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the entire binding pass because there are no expressions to
            // evaluate.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 1, not -1, so hasPendingBindings is true until the next
            // executeBindings.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }

    static {
        // Filled in the static initializer, so the map is complete before any constructor calls
        // mapBindings.
        sViewsWithIds.put(R.id.fl_image, 1);
        sViewsWithIds.put(R.id.iv_header_pattern, 2);
        sViewsWithIds.put(R.id.iv_header, 3);
        sViewsWithIds.put(R.id.ln_codeField, 4);
        sViewsWithIds.put(R.id.iv_country_flag, 5);
        sViewsWithIds.put(R.id.tv_codeField, 6);
        sViewsWithIds.put(R.id.iv_divider, 7);
        sViewsWithIds.put(R.id.tv_country_name, 8);
        sViewsWithIds.put(R.id.iv_dropdown, 9);
        sViewsWithIds.put(R.id.phoneField, 10);
        sViewsWithIds.put(R.id.sync_contact_ll, 11);
        sViewsWithIds.put(R.id.sync_contact_chk, 12);
        sViewsWithIds.put(R.id.sync_contact_tv, 13);
        sViewsWithIds.put(R.id.btnSignIn, 14);
        sViewsWithIds.put(R.id.progress, 15);
        sViewsWithIds.put(R.id.tv_btn_login, 16);
        sViewsWithIds.put(R.id.iv_next, 17);
        sViewsWithIds.put(R.id.space, 18);
        sViewsWithIds.put(R.id.tv_privacy_policy, 19);
    }
}
