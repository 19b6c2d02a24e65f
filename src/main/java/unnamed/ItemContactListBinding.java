package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

/**
 * Data binding base for one media row, exposing its image, container and two text views; fields
 * are fixed at construction and all are non-null.
 */
public abstract class ItemContactListBinding extends ViewDataBinding {
    @NonNull
    public final CustomImageView imageView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final CustomTextView titleView;

    @NonNull
    public final CustomTextView subtitleView;

    /**
     * The first three arguments go straight to ViewDataBinding; the rest are stored as given.
     */
    public ItemContactListBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomImageView imageView, RelativeLayout container, CustomTextView titleView, CustomTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
