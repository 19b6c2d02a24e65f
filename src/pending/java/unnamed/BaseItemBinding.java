package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CheckBoxSquare;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.emoji_library.ui.EmojiTextView2;

public abstract class BaseItemBinding extends ViewDataBinding {
    @NonNull
    public final CustomImageView avatar;
    @NonNull
    public final CheckBoxSquare checkBox;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomTextView tvLastSeen;
    @NonNull
    public final EmojiTextView2 tvName;

    protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomImageView avatar, CheckBoxSquare checkBox, ConstraintLayout rootLayout, CustomTextView tvLastSeen, EmojiTextView2 tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.tvLastSeen = tvLastSeen;
        this.tvName = tvName;
    }
}
