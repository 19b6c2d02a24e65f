/*
 * Binds the chat screen's debug panel by mapping nine child views by id into slots 1 to 9 of a
 * 10-slot array, where slot 0 is the root LinearLayout, and exposing each one as a final field.
 * There are no variables, so a bind pass only clears the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.R;

/**
 * Binding for the chat screen's debug panel: the chat's and messages' ids, a refresh button, and
 * the panel itself, whose height a tap toggles.
 */
public class ComposeDebugInfoBinding extends ViewDataBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is a slot index in the array that mapBindings fills, and the constructor
        // reads every view from the same index, so both places must change together.
        sViewsWithIds.put(R.id.debug_group_id, 1);
        sViewsWithIds.put(R.id.debug_last_message_server_id, 2);
        sViewsWithIds.put(R.id.debug_last_read, 3);
        sViewsWithIds.put(R.id.debug_current_last_msg_id, 4);
        sViewsWithIds.put(R.id.debug_last_visit_id, 5);
        sViewsWithIds.put(R.id.debug_deleted_to, 6);
        sViewsWithIds.put(R.id.debug_strings_server_id, 7);
        sViewsWithIds.put(R.id.debug_last_server_id, 8);
        sViewsWithIds.put(R.id.debug_refresh, 9);
    }

    /**
     * With all bits set, hasPendingBindings reports true from construction until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1;

    /** The panel; it is also the header whose height ToggleHeightClickListener toggles. */
    public final LinearLayout container;
    public final LinearLayout headerView;
    public final TextView groupIdText;
    public final TextView lastMessageServerIdText;
    public final TextView lastReadText;
    public final TextView currentLastMsgIdText;
    public final TextView lastVisitIdText;
    public final TextView deletedToText;
    public final TextView stringsServerIdText;
    public final TextView lastServerIdText;
    public final View refreshButton;

    public ComposeDebugInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots hold the root plus the nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ComposeDebugInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        // An alias of the root, not a separate view, so a change to its height resizes the whole
        // panel.
        this.headerView = this.container;
        this.groupIdText = (TextView) bindings[1];
        this.lastMessageServerIdText = (TextView) bindings[2];
        this.lastReadText = (TextView) bindings[3];
        this.currentLastMsgIdText = (TextView) bindings[4];
        this.lastVisitIdText = (TextView) bindings[5];
        this.deletedToText = (TextView) bindings[6];
        this.stringsServerIdText = (TextView) bindings[7];
        this.lastServerIdText = (TextView) bindings[8];
        // The refresh control is cast only to View, so it can be any view type in the layout.
        this.refreshButton = (View) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, which schedules the first executeBindings.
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
            // Any non-zero flag, including the starting -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as handled, but nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, which matches the local field count of 0 passed to
        // super.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written here; clearing the flag is the whole bind step.
            mDirtyFlags = 0;
        }
    }
}
