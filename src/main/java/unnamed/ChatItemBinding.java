/*
 * Data-binding holder for a chat item layout that exposes each child view as a final non-null
 * field. The constructor passes the binding component, root view and int unchanged to
 * ViewDataBinding, then assigns the seven child views in argument order.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewFixed;

public abstract class ChatItemBinding extends ViewDataBinding {

    @NonNull
    public final View headerView;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final EmojiTextViewFixed messageText;
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final CustomImageView avatarView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView timeText;


    /**
     * headerView and divider are both plain Views, so swapping those two arguments still compiles
     * but binds each field to the wrong view.
     */
    public ChatItemBinding(Object obj, View view, int i,
                              View headerView, ConstraintLayout rootLayout, EmojiTextViewFixed messageText, ImageButton actionButton, CustomImageView avatarView, View divider, TextView timeText) {
        super(obj, view, i);
        this.headerView = headerView;
        this.rootLayout = rootLayout;
        this.messageText = messageText;
        this.actionButton = actionButton;
        this.avatarView = avatarView;
        this.divider = divider;
        this.timeText = timeText;
    }
}
