/*
 * Finds a sessions layout's cards, list and labels by id, together with three included layouts,
 * and passes them to the SessionsFragmentBinding constructor. The included bindings are read back
 * through the toolbarBinding, leftButton and rightButton fields. Each lifecycle step is forwarded
 * to them: invalidateAll and executeBindings call all three, and hasPendingBindings reports
 * pending if this binding or any of the three has work. This binding's own dirty flag only records
 * whether a pass is due.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;

public class FragmentSessionsSettingsBinding extends SessionsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 14 to match the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // These includes sit directly under the root in slot 0. row_session_item fills slot 4, and
        // the two row_settings_title includes fill slots 12 and 13, which is why those slots are
        // cast to binding types.
        sIncludes.setIncludes(0, new String[]{"row_session_item", "row_settings_title", "row_settings_title"}, new int[]{4, 12, 13}, new int[]{R.layout.row_session_item, R.layout.row_settings_title, R.layout.row_settings_title});
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 3 and 5 to 11, skipping 4, which holds the included session row.
        sViewsWithIds.put(R.id.cardTop, 1);
        sViewsWithIds.put(R.id.cardMiddle, 2);
        sViewsWithIds.put(R.id.cardBottom, 3);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.contactsList, 6);
        sViewsWithIds.put(R.id.headerLayout, 7);
        sViewsWithIds.put(R.id.footerLayout, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.emptyText, 10);
        sViewsWithIds.put(R.id.titleText, 11);
    }

    private long mDirtyFlags = -1;

    public FragmentSessionsSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root, ten mapped views and three included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentSessionsSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registers three observed local fields. Slot 4 is passed as a SessionItemBinding and
        // slots 12 and 13 as ItemTitleBinding, matching the include table.
        super(bindingComponent, root, 3, (CardView) bindings[1], (CardView) bindings[2], (CardView) bindings[3], (SessionItemBinding) bindings[4], (View) bindings[5], (RecyclerView) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[8], (ProgressCircular) bindings[9], (CustomTextView) bindings[10], (CustomTextView) bindings[11], (ItemTitleBinding) bindings[12], (ItemTitleBinding) bindings[13]);
        ((View) bindings[0]).setTag(null);
        // These fields are read only after super returns, so the superclass constructor has
        // already assigned them. Setting this binding as their parent routes their rebind requests
        // through it.
        setContainedBinding(this.toolbarBinding);
        setContainedBinding(this.leftButton);
        setContainedBinding(this.rightButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The included bindings are invalidated along with this one so their views are rebuilt by
        // the same pass.
        toolbarBinding.invalidateAll();
        leftButton.invalidateAll();
        rightButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked one by one, and the first included binding with work short-circuits to true.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (leftButton.hasPendingBindings()) {
            return true;
        }
        if (rightButton.hasPendingBindings()) {
            return true;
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
        // The included bindings run after this binding clears its own flag, in the same order they
        // were attached.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(leftButton);
        executeBindingsOn(rightButton);
    }
}
