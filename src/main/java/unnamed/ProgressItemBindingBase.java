/*
 * Base binding for a progress item layout, holding its icon and circular progress view as final
 * fields set once by the constructor, which passes the rest to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pelbenix.messenger.components.ProgressCircular;

public abstract class ProgressItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ProgressCircular progressBar;

    protected ProgressItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ProgressCircular progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.progressBar = progressBar;
    }
}
