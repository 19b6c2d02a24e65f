/*
 * Binding base for a video layout that keeps a thumbnail image, a ConstraintLayout and an
 * ExoPlayer PlayerView as final fields. A concrete subclass supplies the binding hooks.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.ProgressCircular;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class BaseVideoBinding extends ViewDataBinding {
    /**
     * DEFAULT_VALUE is assigned 0 in the static block below rather than inline, so it is not a
     * compile-time constant that other classes inline.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final CustomImageView thumbnail;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final PlayerView playerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomImageView thumbnailImage, ConstraintLayout controlsLayout, PlayerView playerRoot
            , ProgressCircular bufferingProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        // The arguments are renamed on the way in: thumbnailImage becomes thumbnail,
        // controlsLayout becomes container and playerRoot becomes playerView.
        this.thumbnail = thumbnailImage;
        this.container = controlsLayout;
        this.playerView = playerRoot;
    }

}
