/*
 * Data-binding base for a list row layout: the constructor hands the binding component, root view
 * and local field count to ViewDataBinding, then stores the row's image, container, subtitle,
 * title and divider views as final fields for callers to fill in.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class ListItemBinding3 extends ViewDataBinding {
   @NonNull
    public final CustomImageView image;
   @NonNull
    public final RelativeLayout container;
   @NonNull
    public final CustomTextView subtitle;
   @NonNull
    public final CustomTextView title;
   /**
    * A plain View rather than a custom view, so it carries no text or image of its own.
    */
   @NonNull
    public final View divider;

   public ListItemBinding3(Object bindingComponent, View root, int localFieldCount, CustomImageView image, RelativeLayout container, CustomTextView subtitle, CustomTextView title, View divider) {
      super(bindingComponent, root, localFieldCount);
      this.image = image;
      this.container = container;
      this.subtitle = subtitle;
      this.title = title;
      this.divider = divider;
   }

}
