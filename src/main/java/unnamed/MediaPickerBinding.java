/*
 * A data binding class for a layout with an app bar, preview image, title and caption texts, a
 * like row and a recycler view. The constructor fills the final fields from the array that
 * mapBindings returns, at the indices given in sViewsWithIds. The class declares no binding
 * variables, so setVariable and onFieldChange return false and executeBindings only clears the
 * dirty flag. invalidateAll marks the binding dirty and requests a rebind, and hasPendingBindings
 * reports true until executeBindings runs.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.R;

public class MediaPickerBinding extends ViewDataBinding {
    /**
     * Maps each view id to the index where mapBindings stores that view; index 0 is left for the
     * root view, whose tag the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.preview_image, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.action_button, 6);
        sViewsWithIds.put(R.id.caption_text, 7);
        sViewsWithIds.put(R.id.like_layout, 8);
        sViewsWithIds.put(R.id.like_icon, 9);
        sViewsWithIds.put(R.id.like_count_text, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
    }
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView previewImage;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView actionButton;
    @NonNull
    public final android.widget.TextView captionText;
    @NonNull
    public final android.widget.LinearLayout likeLayout;
    @NonNull
    public final android.widget.ImageView likeIcon;
    @NonNull
    public final android.widget.TextView likeCountText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Starts at -1, with all bits set, so the binding reports pending bindings from the moment it
     * is created.
     */
    private long mDirtyFlags = -1;

    public MediaPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: the root at index 0 plus the eleven mapped views
        // at indices 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private MediaPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange having nothing
        // to react to.
        super(bindingComponent, root, 0);
        this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.collapsingToolbar = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2];
        this.previewImage = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.backButton = (android.widget.ImageView) bindings[4];
        this.titleText = (android.widget.TextView) bindings[5];
        this.actionButton = (android.widget.ImageView) bindings[6];
        this.captionText = (android.widget.TextView) bindings[7];
        this.likeLayout = (android.widget.LinearLayout) bindings[8];
        this.likeIcon = (android.widget.ImageView) bindings[9];
        this.likeCountText = (android.widget.TextView) bindings[10];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[11];
        ((View) bindings[0]).setTag(null);
        // Links this binding to its root view before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit used; any nonzero value counts as pending.
            mDirtyFlags = 1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is read and written under the instance lock in every method, so
        // hasPendingBindings never sees a half-finished update from another thread.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
