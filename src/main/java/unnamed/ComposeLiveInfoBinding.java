/*
 * Data binding for a layout whose root ConstraintLayout holds a Lottie animation, a chatroom name
 * text view and a live-source image. mapBindings finds the four views through viewsWithIds and the
 * root, and the private constructor hands them to the superclass. No variables are bound, so a
 * rebind only clears the dirty flags.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbenix.messenger.components.CustomTextView;

public class ComposeLiveInfoBinding extends IncludedFooterBinding {
    @Nullable
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, every bit dirty; invalidateAll sets 1, executeBindings resets it to 0, and
     * hasPendingBindings checks it.
     */
    public long dirtyFlags = -1;

    static {
        // view ids mapped to their binding indexes
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Index 0 is the root, cast to ConstraintLayout in the private constructor, so this table
        // starts at 1.
        sparseIntArray.put(R.id.animation, 1);
        viewsWithIds.put(R.id.tv_chatroom_name, 2);
        viewsWithIds.put(R.id.iv_live_source, 3);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id without storing the value.
        return true;
    }

    public ComposeLiveInfoBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, viewsWithIds));
    }

    private ComposeLiveInfoBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (LottieAnimationView) objArr[1], (ImageView) objArr[3], (ConstraintLayout) objArr[0], (CustomTextView) objArr[2]);
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks everything dirty so the first frame triggers a rebind.
        invalidateAll();
    }
}
