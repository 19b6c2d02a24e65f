package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewTyping;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed;

/**
 * Binding for a chat list row: avatar, title, typing line, last message line and root layout.
 */
public abstract class RowConversationListBaseBinding extends ViewDataBinding {
    @NonNull
    public final EmojiTextViewUnparsed messageView;
    @NonNull
    public final EmojiTextViewTyping typingView;
    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final CustomImageView avatarView;

    /**
     * The two subtitle parameters go to different fields: the typing view gets the first, the
     * message view the second; mixing their order would swap which view shows typing state.
     */
    public RowConversationListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomImageView chatAvatar, CustomTextView chatTitle, EmojiTextViewTyping lastMessageSubtitle, EmojiTextViewUnparsed lastMessageSubtitle2, RelativeLayout layoutView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = chatAvatar;
        this.titleView = chatTitle;
        this.typingView = lastMessageSubtitle;
        this.messageView = lastMessageSubtitle2;
        this.rootLayout = layoutView;
    }

}
