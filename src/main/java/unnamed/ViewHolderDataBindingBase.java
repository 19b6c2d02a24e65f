/*
 * Holds the views of a reply panel inside a constraint root: a progress indicator, a close button,
 * an icon and two emoji text views. A data-binding subclass passes them to the protected
 * constructor, which stores each one in a final field.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2;

public abstract class ViewHolderDataBindingBase extends ViewDataBinding {
    @NonNull
    public final ProgressCircular progressReplyPanel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageButton replyPanelClose;
    @NonNull
    public final ImageView replyPanelIcon;
    @NonNull
    public final EmojiTextView2 replyPanelMessage;
    @NonNull
    public final EmojiTextView2 replyPanelName;

    /**
     * Parameter order must match the field order. replyPanelMessage and replyPanelName share a
     * type, so swapping them would compile and cast without any error.
     */
    protected ViewHolderDataBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ProgressCircular progressReplyPanel, ConstraintLayout rootLayout, ImageButton replyPanelClose, ImageView replyPanelIcon, EmojiTextView2 replyPanelMessage, EmojiTextView2 replyPanelName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressReplyPanel = progressReplyPanel;
        this.rootLayout = rootLayout;
        this.replyPanelClose = replyPanelClose;
        this.replyPanelIcon = replyPanelIcon;
        this.replyPanelMessage = replyPanelMessage;
        this.replyPanelName = replyPanelName;
    }
}
