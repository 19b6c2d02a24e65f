/*
 * Abstract data-binding base for a layout holding an icon, a circular progress indicator and a
 * divider. A subclass passes the located views to the constructor, which stores them in non-null
 * final fields after the ViewDataBinding base is initialised.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.ProgressCircular;

public abstract class ProgressBinding extends ViewDataBinding
{
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ProgressCircular progress;
    
    public ProgressBinding(final Object o, final View view, final int n, final ImageView icon, final ProgressCircular progress, final View divider) {
        super(o, view, n);
        this.icon = icon;
        this.progress = progress;
        this.divider = divider;
    }
}
