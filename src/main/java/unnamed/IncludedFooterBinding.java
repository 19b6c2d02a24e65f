/*
 * Abstract data-binding holder for an included footer: a Lottie animation, a live-source image, a
 * chat room name text and their constraint layout root. A generated subclass passes them in, and
 * they are kept in final fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class IncludedFooterBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final ImageView ivLiveSource;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomTextView tvChatroomName;

    /**
     * The binding component, root and local field count go to ViewDataBinding; the four views are
     * stored in the order given.
     */
    protected IncludedFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animation, ImageView ivLiveSource, ConstraintLayout rootLayout, CustomTextView tvChatroomName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animation = animation;
        this.ivLiveSource = ivLiveSource;
        this.rootLayout = rootLayout;
        this.tvChatroomName = tvChatroomName;
    }
}
