/*
 * Data-binding base for a QR scanner layout that holds three of its views as final fields: a
 * SurfaceView, a CustomTextView and a ViewfinderView, each set once by the constructor.
 */
package unnamed;

import android.view.SurfaceView;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.qrcode.ViewfinderView;

public abstract class QrScannerBindingBase extends ViewDataBinding {
    @NonNull
    public final SurfaceView previewView;
    @NonNull
    public final CustomTextView text;
    @NonNull
    public final ViewfinderView viewfinderView;

    /**
     * The first three arguments go to ViewDataBinding unchanged, and the views come from the
     * subclass's lookup of the layout.
     */
    protected QrScannerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, SurfaceView previewView, CustomTextView text, ViewfinderView viewfinderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewView = previewView;
        this.text = text;
        this.viewfinderView = viewfinderView;
    }
}
