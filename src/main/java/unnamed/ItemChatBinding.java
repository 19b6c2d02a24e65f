/*
 * Base binding for a chat row that holds a LinearLayout container, an avatar image and a title
 * text; the constructor stores them once for the subclass that finds them.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ItemChatBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CustomImageView avatar;

    @NonNull
    public final CustomTextView title;

    /**
     * The first three arguments pass to ViewDataBinding. The views are kept as given, in the order
     * container, avatar, title.
     */
    protected ItemChatBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, CustomImageView avatar, CustomTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.avatar = avatar;
        this.title = title;
    }
}
