/*
 * Holds typed references to the views of one list item layout: an icon, a nested progress binding
 * and two text views. The constructor passes the binding component, root view and local field
 * count to ViewDataBinding, then stores the view arguments.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;

public abstract class DownloadItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    /**
     * badge holds a ProgressBinding, a nested binding object, not a View.
     */
    @NonNull
    public final ProgressBinding badge;

    @NonNull
    public final CustomTextView titleView;

    @NonNull
    public final CustomTextView subtitleView;

    public DownloadItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView icon, ProgressBinding badge, CustomTextView titleView,
                                      CustomTextView subtitle, CustomTextView formatted) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.badge = badge;
        this.titleView = titleView;
        this.subtitleView = formatted;
    }
}
