/*
 * Abstract data binding base exposing one MaterialProgressBar from its layout; subclasses pass the
 * binding component, root view and local field count through to ViewDataBinding and supply the
 * bar.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.gallery_profile.MaterialProgressBar;

public abstract class ProgressBarBinding extends ViewDataBinding  {
    @NonNull
    public final MaterialProgressBar progressBar;
    public ProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }
}
