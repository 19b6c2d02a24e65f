/*
 * Abstract data-binding base holding two image views, a frame layout and a plain view. The
 * constructor passes the component, root and field count to ViewDataBinding and stores the four
 * child views. The field named view holds the last argument, view1, not the root view passed to
 * the superclass.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageFrameBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final View view;

    public ImageFrameBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, FrameLayout frameLayout, ImageView secondImageView, View view1) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.secondImageView = secondImageView;
        this.view = view1 ;
    }
}
