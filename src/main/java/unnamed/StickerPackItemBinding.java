/*
 * Data binding class for a sticker pack row that exposes four views and binds no variables. The
 * public constructor maps the layout into a five-slot array, and the private one casts slots 1 to
 * 4 into the fields. The dirty-flag methods only track whether a rebind is pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.R;

/**
 * Binding of layout/sticker_pack_item.xml: the views the code looks up, by id.
 */
public class StickerPackItemBinding extends ViewDataBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The values are slot indexes in the array that mapBindings fills; slot 0 is left for the
        // root view, so these start at 1.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.touchArea, 3);
        sViewsWithIds.put(R.id.menuButton, 4);
    }

    @NonNull
    public final com.pelbenix.messenger.components.CustomImageView image;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.ImageView touchArea;
    @NonNull
    public final android.widget.ImageView menuButton;

    public StickerPackItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private StickerPackItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.image = (com.pelbenix.messenger.components.CustomImageView) bindings[1];
        this.title = (android.widget.TextView) bindings[2];
        this.touchArea = (android.widget.ImageView) bindings[3];
        this.menuButton = (android.widget.ImageView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running the bindings only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initializers run after the super call and before the constructor body, so
     * invalidateAll then replaces this all-ones value with 1; in both cases a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
