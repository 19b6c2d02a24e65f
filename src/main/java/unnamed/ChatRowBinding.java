/*
 * Data-binding holder for a chat row layout that keeps typed references to its background, icon,
 * avatar, name, message, time and container views.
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
import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewUnparsed;

public abstract class ChatRowBinding extends ViewDataBinding {
    @NonNull
    public final View background;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final CustomImageView avatar;
    @NonNull
    public final CustomTextView nameView;
    @NonNull
    public final EmojiTextViewUnparsed messageView;
    @NonNull
    public final CustomTextView timeView;
    @NonNull
    public final RelativeLayout container;

    /**
     * Of the ten views passed in, seven are kept: the second ImageView becomes icon, while the
     * first ImageView, the LinearLayout and the last CustomTextView are not stored. Callers must
     * therefore pass the views in exactly this order.
     */
    public ChatRowBinding(Object _bindingComponent, View _root, int _localFieldCount, View view, ImageView imageView, ImageView imageView2, CustomImageView avatar, CustomTextView nameView, EmojiTextViewUnparsed messageView, CustomTextView timeView, RelativeLayout container, LinearLayout linearLayout, CustomTextView customTextView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = view;
        this.icon = imageView2;
        this.avatar = avatar;
        this.nameView = nameView;
        this.messageView = messageView;
        this.timeView = timeView;
        this.container = container;
    }
}
