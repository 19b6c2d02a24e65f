/*
 * Exposes twelve views of a lock-screen layout, among them PIN, pattern and fingerprint widgets,
 * as public final fields. The public constructor has mapBindings collect the root and the
 * id-mapped views into a 13-slot array. The private constructor casts each slot and passes it to
 * the protected constructor, which stores the fields. The root is then tagged with this binding
 * and invalidated. With no variables or observed fields, executeBindings only clears the dirty
 * flag.
 */
package unnamed;

import android.util.SparseIntArray;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.pelbenix.messenger.R;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomMaterialButton;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.patternlockview.PatternLockView;
import com.pelbenix.messenger.view.pinlockview.IndicatorDots;
import com.pelbenix.messenger.view.pinlockview.PinLockView;

public class FragmentAppLockBinding extends ViewDataBinding {
    @NonNull
    public final CustomMaterialButton altUnlockBtn;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final ImageView fingerprintImg;
    @NonNull
    public final CustomTextView fingerprintSubText;
    @NonNull
    public final CustomTextView fingerprintText;
    @NonNull
    public final IndicatorDots indicatorDots;
    @NonNull
    public final PatternLockView patterLockView;
    @NonNull
    public final PinLockView pinLockView;
    @NonNull
    public final CustomImageView rdlfIvAvatar22;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomTextView title;
    @NonNull
    public final View view;

    /**
     * Receives views that have already been cast; the local field count given to the superclass is
     * 0 because no observable fields are tracked.
     */
    protected FragmentAppLockBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomMaterialButton altUnlockBtn, ImageView backBtn, ImageView fingerprintImg, CustomTextView fingerprintSubText, CustomTextView fingerprintText, IndicatorDots indicatorDots, PatternLockView patterLockView, PinLockView pinLockView, CustomImageView rdlfIvAvatar22, ConstraintLayout rootLayout, CustomTextView title, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.altUnlockBtn = altUnlockBtn;
        this.backBtn = backBtn;
        this.fingerprintImg = fingerprintImg;
        this.fingerprintSubText = fingerprintSubText;
        this.fingerprintText = fingerprintText;
        this.indicatorDots = indicatorDots;
        this.patterLockView = patterLockView;
        this.pinLockView = pinLockView;
        this.rdlfIvAvatar22 = rdlfIvAvatar22;
        this.rootLayout = rootLayout;
        this.title = title;
        this.view = view;
    }


    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.altUnlockBtn, 1);
        sViewsWithIds.put(R.id.backBtn, 2);
        sViewsWithIds.put(R.id.fingerprintImg, 3);
        sViewsWithIds.put(R.id.fingerprintSubText, 4);
        sViewsWithIds.put(R.id.fingerprintText, 5);
        sViewsWithIds.put(R.id.indicatorDots, 6);
        sViewsWithIds.put(R.id.patterLockView, 7);
        sViewsWithIds.put(R.id.pinLockView, 8);
        sViewsWithIds.put(R.id.rdlfIvAvatar22, 9);
        sViewsWithIds.put(R.id.rootLayout, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.view, 12);
    }

    /**
     * All bits are set at construction, so bindings count as pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentAppLockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one slot for the root plus the twelve ids in sViewsWithIds, and it must cover the
        // highest slot number that the casts below read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds), true);
    }

    private FragmentAppLockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings, boolean unused) {
        // The cast order must match the slot numbers in sViewsWithIds; if an id is not found in
        // the inflated layout, its slot stays null and the matching field is null.
        this(bindingComponent, root, 0, (CustomMaterialButton) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (CustomTextView) bindings[4], (CustomTextView) bindings[5], (IndicatorDots) bindings[6], (PatternLockView) bindings[7], (PinLockView) bindings[8], (CustomImageView) bindings[9], (ConstraintLayout) bindings[10], (CustomTextView) bindings[11], (View) bindings[12]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, which has nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, because the layout declares no variables.
            mDirtyFlags = 1L;
        }
        // Schedules executePendingBindings, which ends in executeBindings resetting the flag to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that guards its writes, so a reset done by
            // executeBindings on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything, so any caller that sets a variable is
        // told it was accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to write into views, so executing only clears the pending
            // state.
            mDirtyFlags = 0;
        }
    }
}
