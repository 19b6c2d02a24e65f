/*
 * Abstract data binding base keeping four view references: an icon, title and subtitle emoji text
 * views, and a divider view. Each is final and set once by the constructor, and the superclass
 * gets the root and the observed-field count.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView;

public abstract class ItemSubtitleBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final EmojiTextView subtitleText;
    @NonNull
    public final EmojiTextView titleText;
    @NonNull
    public final View divider;

    protected ItemSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, EmojiTextView subtitleText, EmojiTextView titleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.divider = divider;
    }
}
