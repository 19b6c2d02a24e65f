/*
 * Finds the root and seven views by id and stores them as typed public fields. It binds no
 * variables and observes no fields. A single dirty flag, set by invalidateAll and cleared by
 * executeBindings, makes up the whole rebind cycle.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.components.ProgressCircular;

/**
 * Binding of layout fragment_media_viewer: the pager, the action bar's placeholder, the
 * download/play button and the caption and sender lines.
 */
public class FragmentMediaViewerBinding extends ViewDataBinding {
    /**
     * Slot 0 is reserved for the root, so ids take slots 1 to 7. For example, R.id.progressView
     * maps to 4 and is cast to ProgressCircular.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.actionButton, 3);
        sViewsWithIds.put(R.id.progressView, 4);
        sViewsWithIds.put(R.id.actionIcon, 5);
        sViewsWithIds.put(R.id.captionText, 6);
        sViewsWithIds.put(R.id.infoText, 7);
    }

    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final View toolbar;
    @NonNull
    public final FrameLayout actionButton;
    @NonNull
    public final ProgressCircular progressView;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView infoText;

    private long mDirtyFlags = -1;

    public FragmentMediaViewerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven mapped ids, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentMediaViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, which is why onFieldChange never has a field to report.
        super(bindingComponent, root, 0);
        // Slot 0 is the layout root itself, so rootLayout and the root view passed in refer to the
        // same view.
        this.rootLayout = (FrameLayout) bindings[0];
        this.viewPager = (ViewPager2) bindings[1];
        // Kept as a plain View, so any widget type under R.id.toolbar passes the cast.
        this.toolbar = (View) bindings[2];
        this.actionButton = (FrameLayout) bindings[3];
        this.progressView = (ProgressCircular) bindings[4];
        this.actionIcon = (ImageView) bindings[5];
        this.captionText = (TextView) bindings[6];
        this.infoText = (TextView) bindings[7];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts dirty and schedules a rebind; hasPendingBindings stays true until executeBindings
        // runs.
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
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
            // Only clears the flag, because no expressions are bound to these views.
            mDirtyFlags = 0;
        }
    }
}
