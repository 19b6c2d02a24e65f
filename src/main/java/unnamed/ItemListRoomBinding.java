/*
 * Exposes the seven views of a room row as public final fields, assigned once from views looked up
 * by ItemListRoomBindingImpl, so callers write to them directly. No data variable is held.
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

/** Binding of layout chat_row: a room or profile row of ItemList. */
public abstract class ItemListRoomBinding extends ViewDataBinding {
    @NonNull
    public final CustomImageView avatar;
    @NonNull
    public final CustomTextView title;
    @NonNull
    public final CustomTextView subtitle;
    @NonNull
    public final CustomTextView memberCount;
    @NonNull
    public final ImageView indicator;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout container;

    /**
     * The view arguments must come in the order of the slots the implementation casts, from slot 1
     * (avatar) to slot 7 (container). Swapping two of the CustomTextView arguments would still
     * compile but bind the wrong view.
     */
    public ItemListRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomImageView avatar, CustomTextView title, CustomTextView subtitle, CustomTextView memberCount, ImageView indicator, View divider, RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.title = title;
        this.subtitle = subtitle;
        this.memberCount = memberCount;
        this.indicator = indicator;
        this.divider = divider;
        this.container = container;
    }
}
