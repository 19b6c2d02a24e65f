/*
 * An abstract data-binding base for a layout with an icon and a text view. The constructor accepts
 * both views but stores neither; it passes only the base arguments on.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;

public abstract class IconTextBinding extends ViewDataBinding {
    public IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, CustomTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
