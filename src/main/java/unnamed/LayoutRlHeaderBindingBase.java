/*
 * Base data-binding class for a header layout that holds the header's views as final public
 * fields, set once by the constructor for a subclass that supplies the binding logic. The views
 * are a channel-type label, voice and video call icons, a back row, an image view and an animated
 * title.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2;
import com.pelbenix.messenger.view.AnimateTextView;

public abstract class LayoutRlHeaderBindingBase extends ViewDataBinding {
    @NonNull
    public final EmojiTextView2 canaltypeTv;
    @NonNull
    public final ImageView rlCallVoiceLl;
    @NonNull
    public final ImageView rlCallVideo;
    @NonNull
    public final ImageView rlCallVoice;
    @NonNull
    public final LinearLayout rlBack;
    @NonNull
    public final CustomImageView customTextView;
    @NonNull
    public final AnimateTextView titleTextView;

    /**
     * Passes the component, root and local-field count to ViewDataBinding first, then stores each
     * view; callers must pass non-null views to match the annotations.
     */
    protected LayoutRlHeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount, EmojiTextView2 canaltypeTv, ImageView rlCallVoiceLl, ImageView rlCallVideo, ImageView rlCallVoice, LinearLayout rlBack, CustomImageView customTextView, AnimateTextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.canaltypeTv = canaltypeTv;
        this.rlCallVoiceLl = rlCallVoiceLl;
        this.rlCallVideo = rlCallVideo;
        this.rlCallVoice = rlCallVoice;
        this.rlBack = rlBack;
        this.customTextView = customTextView;
        this.titleTextView = titleTextView;
    }
}
