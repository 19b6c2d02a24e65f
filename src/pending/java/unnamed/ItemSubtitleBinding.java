package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView;

public abstract class ItemSubtitleBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageviewGlobaleditableprofileitemIcon;
    @NonNull
    public final EmojiTextView textviewGlobaleditableprofileitemSubtitle;
    @NonNull
    public final EmojiTextView textviewGlobaleditableprofileitemTitle;
    @NonNull
    public final View viewGlobalprofilerowDevider;

    protected ItemSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageviewGlobaleditableprofileitemIcon, EmojiTextView textviewGlobaleditableprofileitemSubtitle, EmojiTextView textviewGlobaleditableprofileitemTitle, View viewGlobalprofilerowDevider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageviewGlobaleditableprofileitemIcon = imageviewGlobaleditableprofileitemIcon;
        this.textviewGlobaleditableprofileitemSubtitle = textviewGlobaleditableprofileitemSubtitle;
        this.textviewGlobaleditableprofileitemTitle = textviewGlobaleditableprofileitemTitle;
        this.viewGlobalprofilerowDevider = viewGlobalprofilerowDevider;
    }
}
