/*
 * Holds typed references to the views of a video-transcode layout, so code can reach them without
 * looking them up by id. A concrete data-binding subclass passes each view into the protected
 * constructor. That constructor forwards the binding component, root view and observable field
 * count to ViewDataBinding, then stores each view in a final field.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.pelbenix.messenger.components.CustomCheckBox;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView;
import com.pelbenix.messenger.videoTranscode.VideoSeekBarView;
import com.pelbenix.messenger.videoTranscode.VideoTimelineView;

/**
 * Abstract because it only declares the view fields; the subclass supplies the rebinding methods
 * that ViewDataBinding leaves abstract.
 */
public abstract class VideoTranscodeBinding extends ViewDataBinding {
    @NonNull
    public final CustomCheckBox gifChecker;
    @NonNull
    public final CustomCheckBox chkSendOriginal;
    @NonNull
    public final FrameLayout controlView;
    @NonNull
    public final View divider;
    @NonNull
    public final CustomEditText edCaption;
    @NonNull
    public final FrameLayout frameProgress;
    @NonNull
    public final ImageView ivStartStop;
    @NonNull
    public final ImageView ivToolbarBack;
    @NonNull
    public final LinearLayout lnQuality;
    @NonNull
    public final LinearLayout lnStart;
    @NonNull
    public final LinearLayout lnToolbar;
    @NonNull
    public final CustomTextView lowerSizeTv;
    @NonNull
    public final CustomTextView originalSizeTv;
    @NonNull
    public final ImageView playButton;
    /**
     * playerView is a FragmentContainerView, so what it shows is a fragment hosted in the layout
     * rather than a plain child view.
     */
    @NonNull
    public final FragmentContainerView playerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout textContainerView;
    @NonNull
    public final EmojiTextView title;
    @NonNull
    public final FrameLayout videoContainerView;
    /**
     * The seek bar and timeline fields use the app's own VideoSeekBarView and VideoTimelineView
     * types, not framework widgets.
     */
    @NonNull
    public final VideoSeekBarView videoSeekBarView;
    @NonNull
    public final VideoTimelineView videoTimelineView;

    /**
     * Parameters must follow the field order exactly. Neighbours of the same type, such as the two
     * CustomCheckBox views or the three FrameLayouts, would land in the wrong field without any
     * cast or compile error if passed out of order.
     */
    protected VideoTranscodeBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomCheckBox gifChecker, CustomCheckBox chkSendOriginal, FrameLayout controlView, View divider, CustomEditText edCaption, FrameLayout frameProgress, ImageView ivStartStop, ImageView ivToolbarBack, LinearLayout lnQuality, LinearLayout lnStart, LinearLayout lnToolbar, CustomTextView lowerSizeTv, CustomTextView originalSizeTv, ImageView playButton, FragmentContainerView playerView, ProgressBar progressBar, ConstraintLayout textContainerView, EmojiTextView title, FrameLayout videoContainerView, VideoSeekBarView videoSeekBarView, VideoTimelineView videoTimelineView) {
        // _localFieldCount is the number of observable fields that ViewDataBinding tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.gifChecker = gifChecker;
        this.chkSendOriginal = chkSendOriginal;
        this.controlView = controlView;
        this.divider = divider;
        this.edCaption = edCaption;
        this.frameProgress = frameProgress;
        this.ivStartStop = ivStartStop;
        this.ivToolbarBack = ivToolbarBack;
        this.lnQuality = lnQuality;
        this.lnStart = lnStart;
        this.lnToolbar = lnToolbar;
        this.lowerSizeTv = lowerSizeTv;
        this.originalSizeTv = originalSizeTv;
        this.playButton = playButton;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.textContainerView = textContainerView;
        this.title = title;
        this.videoContainerView = videoContainerView;
        this.videoSeekBarView = videoSeekBarView;
        this.videoTimelineView = videoTimelineView;
    }
}
