package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed;

/**
 * Binding for a row with icon, badge, container and text views; fields are fixed at construction.
 */
public abstract class RowCategoriesListBaseBinding extends ViewDataBinding {
    public final static int defaultValue = 0;
    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final EmojiTextViewUnparsed textView;

    /**
     * Parameter names differ from the fields; the mapping below is what counts: avatarView to
     * iconView, checkMessageView to badgeView.
     */
    public RowCategoriesListBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatarView, ImageView checkMessageView, LinearLayout unreadView, EmojiTextViewUnparsed timeTextView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = avatarView;
        this.badgeView = checkMessageView;
        this.container = unreadView;
        this.textView = timeTextView;
    }
}
