/*
 * Data-binding base for a layout with a single CustomTextView: the constructor forwards the
 * binding component, root view and field count to ViewDataBinding and keeps the text view.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;

public abstract class ItemTitleBinding extends ViewDataBinding {
   @NonNull
    public final CustomTextView textView;

   public ItemTitleBinding(Object bindingComponent, View root, int localFieldCount, CustomTextView textView) {
      super(bindingComponent, root, localFieldCount);
      this.textView = textView;
   }

}
