/*
 * Abstract data-binding holder for a frame layout and three image views, which a generated
 * subclass passes in through the constructor and which are kept in final fields.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageViewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivChecked;
    @NonNull
    public final ImageView ivCircle;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final FrameLayout rootFrame;

    /**
     * The binding component, root view and local field count go on to ViewDataBinding; the four
     * views are stored as given, unchecked.
     */
    protected ImageViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivChecked, ImageView ivCircle, ImageView ivSelected, FrameLayout rootFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChecked = ivChecked;
        this.ivCircle = ivCircle;
        this.ivSelected = ivSelected;
        this.rootFrame = rootFrame;
    }
}
