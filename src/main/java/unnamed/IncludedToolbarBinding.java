/*
 * Abstract data-binding holder for an included toolbar: a live-source image, a timer text, a chat
 * room name text and their constraint layout root. A generated subclass supplies them through the
 * constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class IncludedToolbarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLiveSource;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomTextView timerTv;
    @NonNull
    public final CustomTextView tvChatroomName;

    /**
     * The binding component, root and local field count go to ViewDataBinding; the four views are
     * kept as passed, unchecked.
     */
    protected IncludedToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLiveSource, ConstraintLayout rootLayout, CustomTextView timerTv, CustomTextView tvChatroomName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLiveSource = ivLiveSource;
        this.rootLayout = rootLayout;
        this.timerTv = timerTv;
        this.tvChatroomName = tvChatroomName;
    }
}
