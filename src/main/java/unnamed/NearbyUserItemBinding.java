/*
 * Abstract data-binding holder for a list row made of an avatar image, a container layout, a name,
 * a time text, a distance text and a divider, so callers can reach each view directly without
 * looking it up. The constructor passes the binding component, root view and local field count to
 * ViewDataBinding and then stores each view in its final field; a concrete subclass supplies the
 * binding logic.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2;

public abstract class NearbyUserItemBinding extends ViewDataBinding {

    @NonNull
    public final CustomImageView avatar;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final EmojiTextView2 nameText;
    @NonNull
    public final CustomTextView timeText;
    @NonNull
    public final CustomTextView distanceText;
    @NonNull
    public final View divider;

    public NearbyUserItemBinding(Object bindingComponent, View root, int localFieldCount, CustomImageView avatar, ConstraintLayout container, EmojiTextView2 nameText, CustomTextView timeText, CustomTextView distanceText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.container = container;
        this.nameText = nameText;
        this.timeText = timeText;
        this.distanceText = distanceText;
        this.divider = divider;
    }
}
