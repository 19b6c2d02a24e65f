/*
 * Data-binding base class for a settings row. It holds the image, title and subtitle views in
 * public non-null fields, and its constructor forwards the binding component, root and local field
 * count to ViewDataBinding before storing the three views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;

public abstract class RowSettingsItemMultiBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CustomTextView titleView;

    @NonNull
    public final CustomTextView subtitleView;

    public RowSettingsItemMultiBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView imageView, CustomTextView titleView, CustomTextView subTitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subTitleView;
    }
}
