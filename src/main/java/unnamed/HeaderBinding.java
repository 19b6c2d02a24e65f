/*
 * Abstract data-binding class whose constructor takes an icon view and a title text view and
 * forwards component, root and index to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;

public abstract class HeaderBinding extends ViewDataBinding {

    public HeaderBinding(Object component, View root, int index, ImageView iconView, CustomTextView titleView) {
        super(component, root, index);
    }
}
