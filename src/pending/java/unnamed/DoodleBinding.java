package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DoodleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout layoutIcColor;
    @NonNull
    public final android.widget.FrameLayout content;
    @NonNull
    public final com.pelbenix.messenger.view.DrawingView drawingView;
    @NonNull
    public final android.widget.ImageView imageViewIcBrush;
    @NonNull
    public final android.widget.ImageView imageViewIcClear;
    @NonNull
    public final android.widget.ImageView imageViewIcColor;
    @NonNull
    public final android.widget.ImageView imageViewIcEraser;
    @NonNull
    public final android.widget.ImageView imageViewIcImage;
    @NonNull
    public final android.widget.LinearLayout lnFooter;
    @NonNull
    public final android.widget.LinearLayout lnParent;

    protected DoodleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout layoutIcColor, android.widget.FrameLayout content, com.pelbenix.messenger.view.DrawingView drawingView, android.widget.ImageView imageViewIcBrush, android.widget.ImageView imageViewIcClear, android.widget.ImageView imageViewIcColor, android.widget.ImageView imageViewIcEraser, android.widget.ImageView imageViewIcImage, android.widget.LinearLayout lnFooter, android.widget.LinearLayout lnParent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutIcColor = layoutIcColor;
        this.content = content;
        this.drawingView = drawingView;
        this.imageViewIcBrush = imageViewIcBrush;
        this.imageViewIcClear = imageViewIcClear;
        this.imageViewIcColor = imageViewIcColor;
        this.imageViewIcEraser = imageViewIcEraser;
        this.imageViewIcImage = imageViewIcImage;
        this.lnFooter = lnFooter;
        this.lnParent = lnParent;
    }
}
