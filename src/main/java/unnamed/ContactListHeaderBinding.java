/*
 * A hand-kept data binding for a layout with no variables. It maps the header's eight views to
 * fields once, and its only state is a dirty flag that executeBindings clears without binding
 * anything.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;

/**
 * Binding of the contact list's header row (contact_list_header) that ContactListAdapter
 * inflates: the new-group and new-channel buttons with their icons and titles, and the section title.
 */
public class ContactListHeaderBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each view id gets a slot from 1 to 8. mapBindings fills an array of 9 in which slot 0 is
        // the root, and the private constructor casts each slot to its view type.
        sViewsWithIds.put(R.id.primaryButton, 1);
        sViewsWithIds.put(R.id.firstIcon, 2);
        sViewsWithIds.put(R.id.titleView, 3);
        sViewsWithIds.put(R.id.secondaryButton, 4);
        sViewsWithIds.put(R.id.secondIcon, 5);
        sViewsWithIds.put(R.id.subtitleView, 6);
        sViewsWithIds.put(R.id.headerBackground, 7);
        sViewsWithIds.put(R.id.headerTitle, 8);
    }

    public final LinearLayout primaryButton;
    public final ImageView firstIcon;
    public final CustomTextView titleView;
    public final LinearLayout secondaryButton;
    public final ImageView secondIcon;
    public final CustomTextView subtitleView;
    public final LinearLayout headerBackground;
    public final CustomTextView headerTitle;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to the
     * single bit 1.
     */
    public long mDirtyFlags = -1L;

    public ContactListHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ContactListHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The final 0 is the count of observed fields, which fits onFieldChange ignoring every
        // change.
        super(bindingComponent, root, 0);
        primaryButton = (LinearLayout) bindings[1];
        firstIcon = (ImageView) bindings[2];
        titleView = (CustomTextView) bindings[3];
        secondaryButton = (LinearLayout) bindings[4];
        secondIcon = (ImageView) bindings[5];
        subtitleView = (CustomTextView) bindings[6];
        headerBackground = (LinearLayout) bindings[7];
        headerTitle = (CustomTextView) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which clears the flag; until then
        // hasPendingBindings reports true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
