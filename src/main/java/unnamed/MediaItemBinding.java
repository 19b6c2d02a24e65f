/*
 * Data-binding holder for a media item layout that keeps typed references to its root, avatar,
 * progress, icon and title views.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.view.MediaLineProgress;

public abstract class MediaItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CustomImageView avatarView;
    @NonNull
    public final MediaLineProgress progressView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final CustomTextView titleView;

    /**
     * Eight views come in but only five are stored, because messageView, timeView and countView
     * are not kept. The argument order must therefore match the assignments below.
     */
    public MediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootView, CustomImageView avatarView, MediaLineProgress progressView, CustomTextView messageView, CustomTextView timeView, CustomTextView countView, AppCompatImageView iconView, CustomTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.progressView = progressView;
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
