/*
 * Data-binding holder for a list row that exposes its avatar image, name text and subtitle text
 * views. A concrete binding subclass supplies the inflated views. The constructor hands the
 * binding component, root view and local field count to ViewDataBinding before storing the three
 * views.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ListItemBinding extends ViewDataBinding {
    @NonNull
    public final CustomImageView avatarView;

    @NonNull
    public final CustomTextView nameView;

    @NonNull
    public final CustomTextView subtitleView;

    public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomImageView avatarView, RelativeLayout contentView, CustomTextView nameView, CustomTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
    }
}
