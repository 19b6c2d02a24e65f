/*
 * Abstract data-binding holder for a layout with a content LinearLayout, which the subclass hands
 * to the constructor along with the root view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLinearBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;

    public AbstractLinearBinding(Object obj, View view, int i, LinearLayout contentLayout) {
        super(obj, view, i);
        this.contentLayout = contentLayout;
    }
}
