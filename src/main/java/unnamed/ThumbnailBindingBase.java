/*
 * Abstract data-binding base for a thumbnail row. It keeps five non-null view references: two
 * images, a play button, and a text container with its text. A subclass supplies them through the
 * protected constructor, and this class only stores them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ThumbnailBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final CustomImageView imageMessage;
    @NonNull
    public final ImageView playBtn;
    @NonNull
    public final LinearLayout textContainer;
    @NonNull
    public final CustomTextView text;

    /**
     * Arguments are stored by position; image and playBtn share the ImageView type, so swapping
     * them would compile without error.
     */
    protected ThumbnailBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, CustomImageView imageMessage, ImageView playBtn, LinearLayout textContainer, CustomTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.imageMessage = imageMessage;
        this.playBtn = playBtn;
        this.textContainer = textContainer;
        this.text = text;
    }
}
