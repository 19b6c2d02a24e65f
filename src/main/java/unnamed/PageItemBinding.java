/*
 * Abstract data-binding base for a page item layout with an expand arrow, an image, a box, a body
 * title and a title. Its constructor passes only the binding component, root view and field count
 * to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class PageItemBinding extends ViewDataBinding {
    public PageItemBinding(Object bindingComponent, View root, int localFieldCount, CustomImageView expandArrowImg, ImageView imgBox, RelativeLayout linBox, CustomTextView txtBodyTitle, CustomTextView txtTitle) {
        super(bindingComponent, root, localFieldCount);
    }
}
