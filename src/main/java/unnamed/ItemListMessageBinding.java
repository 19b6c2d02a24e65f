/*
 * Holds the five views of a message row as public final fields, set once from views that
 * ItemListMessageBindingImpl looked up, so callers reach them without a view search. No data
 * variable is kept.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

/** Binding of layout chat_item: a message or search-result row of ItemList. */
public abstract class ItemListMessageBinding extends ViewDataBinding {
    @NonNull
    public final CustomImageView avatar;
    @NonNull
    public final CustomTextView title;
    @NonNull
    public final CustomTextView subtitle;
    @NonNull
    public final CustomTextView date;
    @NonNull
    public final RelativeLayout container;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed fields, and
     * ItemListMessageBindingImpl passes 0.
     */
    public ItemListMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomImageView avatar, CustomTextView title, CustomTextView subtitle, CustomTextView date, RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
        this.container = container;
    }
}
