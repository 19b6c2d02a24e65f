/*
 * Data-binding class for a header layout whose seven child views have no bound variables. The
 * constructor takes them and the root RelativeLayout from mapBindings and passes them to the base
 * class. invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * mDirtyFlags, because there are no expressions to evaluate.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2;
import com.pelbenix.messenger.view.AnimateTextView;

public class LayoutRlHeaderBinding extends LayoutRlHeaderBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;

    static {
        // Slot numbers index the array from mapBindings. Slot 0 is the root, so 8 slots are
        // requested for seven ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customTextView, 1);
        sViewsWithIds.put(R.id.rlBack, 2);
        sViewsWithIds.put(R.id.canaltypeTv, 3);
        sViewsWithIds.put(R.id.rl_call_voice, 4);
        sViewsWithIds.put(R.id.titleTextView, 5);
        sViewsWithIds.put(R.id.rl_call_voice_ll, 6);
        sViewsWithIds.put(R.id.rl_call_video, 7);
    }

    public LayoutRlHeaderBinding(@Nullable DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LayoutRlHeaderBinding(@Nullable DataBindingComponent bindingComponent,
                                  @NonNull View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, so the slots arrive as 3, 6, 7,
        // 4, 2, 1, 5. A view whose type differs from its cast fails here with ClassCastException.
        super(bindingComponent, root, 0, (EmojiTextView2) bindings[3],
                (ImageView) bindings[6],
                (ImageView) bindings[7],
                (ImageView) bindings[4],
                (LinearLayout) bindings[2], (CustomImageView) bindings[1],
                (AnimateTextView) bindings[5]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable as accepted, although nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing under the same lock as invalidateAll means hasPendingBindings always sees a
            // whole long value.
            mDirtyFlags = 0;
        }
    }
}
