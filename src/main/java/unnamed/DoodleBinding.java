/*
 * Keeps ten views of the drawing screen as final non-null fields, among them the DrawingView and
 * the image views around it. A subclass finds the views and passes them in one constructor call,
 * and no data is bound here.
 */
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
    public final android.widget.ImageView brushButton;
    @NonNull
    public final android.widget.ImageView clearButton;
    @NonNull
    public final android.widget.ImageView colorView;
    @NonNull
    public final android.widget.ImageView eraserButton;
    @NonNull
    public final android.widget.ImageView imageViewIcImage;
    @NonNull
    public final android.widget.LinearLayout lnFooter;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    protected DoodleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout layoutIcColor, android.widget.FrameLayout content, com.pelbenix.messenger.view.DrawingView drawingView, android.widget.ImageView brushButton, android.widget.ImageView clearButton, android.widget.ImageView colorView, android.widget.ImageView eraserButton, android.widget.ImageView imageViewIcImage, android.widget.LinearLayout lnFooter, android.widget.LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutIcColor = layoutIcColor;
        this.content = content;
        this.drawingView = drawingView;
        this.brushButton = brushButton;
        this.clearButton = clearButton;
        this.colorView = colorView;
        this.eraserButton = eraserButton;
        this.imageViewIcImage = imageViewIcImage;
        this.lnFooter = lnFooter;
        this.rootLayout = rootLayout;
    }
}
