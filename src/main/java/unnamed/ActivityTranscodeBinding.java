/*
 * Binds a video-transcode layout to typed view fields with no bound expressions. mapBindings walks
 * the root and fills a 22-slot array, with slot 0 the root FrameLayout and slots 1 to 21 the views
 * whose ids viewIdMap lists. The private constructor casts the slots into the superclass fields
 * and keeps the root in rootLayout. dirtyFlags is the only state: invalidateAll marks it and asks
 * for a rebind, and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.work.R;

import com.pelbenix.messenger.components.CustomCheckBox;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView;
import com.pelbenix.messenger.videoTranscode.VideoSeekBarView;
import com.pelbenix.messenger.videoTranscode.VideoTimelineView;

public class ActivityTranscodeBinding extends VideoTranscodeBinding {

    /**
     * Maps each view id to its slot in the bindings array. Every slot must stay below the 22
     * passed to mapBindings, and the view found there must match the cast applied to that slot in
     * the private constructor.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ln_toolbar, 1);
        viewIdMap.put(R.id.iv_toolbar_back, 2);
        viewIdMap.put(R.id.GifChecker, 3);
        viewIdMap.put(R.id.title, 4);
        viewIdMap.put(R.id.divider, 5);
        viewIdMap.put(R.id.ln_start, 6);
        viewIdMap.put(R.id.ivStartStop, 7);
        viewIdMap.put(R.id.chk_sendOriginal, 8);
        viewIdMap.put(R.id.videoContainerView, 9);
        viewIdMap.put(R.id.frame_progress, 10);
        viewIdMap.put(R.id.playerView, 11);
        viewIdMap.put(R.id.progressBar, 12);
        viewIdMap.put(R.id.playButton, 13);
        viewIdMap.put(R.id.ed_caption, 14);
        viewIdMap.put(R.id.controlView, 15);
        viewIdMap.put(R.id.videoSeekBarView, 16);
        viewIdMap.put(R.id.video_timeline_view, 17);
        viewIdMap.put(R.id.textContainerView, 18);
        viewIdMap.put(R.id.ln_quality, 19);
        viewIdMap.put(R.id.lower_size_tv, 20);
        viewIdMap.put(R.id.original_size_tv, 21);
    }

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Starts at -1, with all bits set, until the constructor's invalidateAll replaces it with 1. A
     * non-zero value means a rebind is pending, and it is only read or written under this object's
     * lock.
     */
    public long dirtyFlags = -1L;

    public ActivityTranscodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the slot count: the root at 0 plus the 21 mapped ids. A slot number above 21 in
        // viewIdMap needs this count raised too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, viewIdMap));
    }

    private ActivityTranscodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, slot 3 (GifChecker) and slot 8 (chk_sendOriginal) come first as the two
        // CustomCheckBox views.
        super(bindingComponent, root, 0
                , (CustomCheckBox) bindings[3]
                , (CustomCheckBox) bindings[8]
                , (FrameLayout) bindings[15]
                , (View) bindings[5]
                , (CustomEditText) bindings[14]
                , (FrameLayout) bindings[10]
                , (ImageView) bindings[7]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[1]
                , (CustomTextView) bindings[20]
                , (CustomTextView) bindings[21]
                , (ImageView) bindings[13]
                , (FragmentContainerView) bindings[11]
                , (ProgressBar) bindings[12]
                , (ConstraintLayout) bindings[18]
                , (EmojiTextView) bindings[4]
                , (FrameLayout) bindings[9]
                , (VideoSeekBarView) bindings[16]
                , (VideoTimelineView) bindings[17]

        );
        // The root is cast from slot 0 here rather than passed to the superclass, and its tag is
        // cleared before setRootTag attaches this binding to root.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves hasPendingBindings true until the first scheduled executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so nothing is stored and every variableId is reported as set.
        boolean variableSet = true;
 
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, binding only clears the dirty flags.
            this.dirtyFlags = 0;
        }
    }
}
