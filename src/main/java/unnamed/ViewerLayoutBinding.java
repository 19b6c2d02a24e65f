/*
 * Abstract data-binding base for a layout made of a frame container, many image views, a linear
 * row and a circular progress spinner. It only holds references; a subclass locates the views and
 * passes them to the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.ProgressCircular;

public abstract class ViewerLayoutBinding extends ViewDataBinding
{
    /**
     * Two fields are plain ImageView while the other image views are CustomImageView, so a
     * subclass's casts must match these types.
     */
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView labelView;
    @NonNull
    public final CustomImageView badgeView;
    @NonNull
    public final CustomImageView closeView;
    @NonNull
    public final CustomImageView coverView;
    @NonNull
    public final CustomImageView iconView;
    @NonNull
    public final CustomImageView menuView;
    @NonNull
    public final CustomImageView moreView;
    @NonNull
    public final CustomImageView muteView;
    @NonNull
    public final CustomImageView photoView;
    @NonNull
    public final CustomImageView playView;
    @NonNull
    public final CustomImageView previewView;
    @NonNull
    public final CustomImageView shareView;
    @NonNull
    public final CustomImageView thumbView;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final ProgressCircular spinner;
    
    /**
     * Subclasses must pass views in exactly this parameter order. Many neighbouring parameters
     * share the CustomImageView type, so a swap would compile yet bind the wrong view.
     */
    public ViewerLayoutBinding(final Object o, final View view, final int n, final FrameLayout frameContainer, final HorizontalScrollView horizontalScrollView, final CustomImageView photoView, final ImageView avatarView, final CustomImageView coverView, final CustomImageView badgeView, final CustomImageView thumbView, final CustomImageView iconView, final CustomImageView previewView, final CustomImageView closeView, final CustomImageView playView, final CustomImageView muteView, final CustomImageView menuView, final CustomImageView shareView, final CustomImageView moreView, final ImageView labelView, final LinearLayout rowLayout, final ProgressCircular spinner) {
        // The base class is set up first with the binding component, the root view and the count
        // of observed fields, before any view field is assigned.
        super(o, view, n);
        this.frameContainer = frameContainer;
        this.photoView = photoView;
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.badgeView = badgeView;
        this.thumbView = thumbView;
        this.iconView = iconView;
        this.previewView = previewView;
        this.closeView = closeView;
        this.playView = playView;
        this.muteView = muteView;
        this.menuView = menuView;
        this.shareView = shareView;
        this.moreView = moreView;
        this.labelView = labelView;
        this.rowLayout = rowLayout;
        this.spinner = spinner;
    }
}
