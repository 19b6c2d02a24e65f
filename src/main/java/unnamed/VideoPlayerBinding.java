/*
 * Binds a video player layout with no variables or observed fields. mapBindings fills five slots:
 * the root ConstraintLayout at 0, kept as mboundView0, and four views from sViewsWithIds at 1 to
 * 4, which go to the base class. mDirtyFlags is the only state: invalidateAll sets it to 1 and
 * requests a rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.ProgressCircular;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoPlayerBinding extends BaseVideoBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    public VideoPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No includes, and 5 slots: the root plus four views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read in the base's parameter order, 3, 2, 1, 4: avatar image, connecting
        // layout, player view, progress.
        super(bindingComponent, root, 0, (CustomImageView)bindings[3], (ConstraintLayout)bindings[2], (PlayerView)bindings[1], (ProgressCircular)bindings[4]);
        // Marks every bit dirty until invalidateAll, at the end of the constructor, sets the flags
        // to 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout)bindings[0];
        // Clears the root's tag that mapBindings read to find it.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 is the only bit this binding uses.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change reports no change.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the constructor and stay below 5.
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.layout_connecting, 2);
        sViewsWithIds.put(R.id.background_avatar, 3);
        sViewsWithIds.put(R.id.progress, 4);
    }
}
