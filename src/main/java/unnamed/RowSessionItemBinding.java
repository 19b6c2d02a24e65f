/*
 * Binds an ActiveSession to a row with an icon and four text views. setItem stores the session and
 * sets dirty bit 2, invalidateAll sets bit 1, and each requests a rebind. executeBindings takes
 * and clears the flags under the lock, then writes the session's title, device, ip and lastAccess
 * into the text views when either bit is set. The icon slot is mapped but never written here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomTextView;

public class RowSessionItemBinding extends SessionItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are binding-array slots 1 to 5; slot 0 is the root, which
        // is why mapBindings is sized 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.subtitleView, 3);
        sViewsWithIds.put(R.id.detailView, 4);
        sViewsWithIds.put(R.id.extraView, 5);
    }

    private long mDirtyFlags = -1;

    public RowSessionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private RowSessionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed to the superclass in slot order, so a view whose type does not match
        // its cast fails here at construction.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (CustomTextView) bindings[2], (CustomTextView) bindings[3], (CustomTextView) bindings[4], (CustomTextView) bindings[5]);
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
    public void setItem(@Nullable ActiveSession item) {
        this.item = item;
        synchronized (this) {
            // OR keeps any pending invalidateAll bit: from 1 the flags become 3, from 0 they
            // become 2.
            mDirtyFlags |= 2L;
        }
        requestRebind();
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
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen together under the lock, so a setItem whose bit lands
            // after the snapshot leaves that bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActiveSession session = item;
        // Mask 3 covers both bits. With a null item every text is set to null, as in a first pass
        // with flags 1 before any setItem call.
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(titleView, session != null ? session.title : null);
            TextViewBindingAdapter.setText(subtitleView, session != null ? session.device : null);
            TextViewBindingAdapter.setText(detailView, session != null ? session.ip : null);
            TextViewBindingAdapter.setText(extraView, session != null ? session.lastAccess : null);
        }
    }
}
