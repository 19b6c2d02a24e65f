/*
 * Abstract data-binding base whose constructor forwards obj, view and i2 to ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.ProgressCircular;

public abstract class ProgressCircularBinding extends ViewDataBinding {
    public ProgressCircularBinding(Object obj, View view, int i2, ProgressCircular progressCircular) {
        super(obj, view, i2);
    }

}
